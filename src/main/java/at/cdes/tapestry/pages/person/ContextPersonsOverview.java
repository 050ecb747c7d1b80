/*
 * Builds the person overview of the active context network: pageBeginRender loads the persons for
 * the selected alphabet tab, can merge in persons from other networks, sorts them and stores them
 * as PersonEntry rows in the persons property, and always ends by installing the alphabet tab
 * model. When the page is rendered for PDF output, tab, show-all-networks flag, live filter and
 * sort settings are read from the "ContextPersonsOverview" page instance of the same request
 * cycle. The listener methods take ids from the service parameters and either call
 * PersonOperations or prepare and activate another page. The remaining helpers are read during
 * rendering and several of them store lists into page properties as a side effect.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonTraining;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.AlphabetTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.OgnlFilter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.clazzes.util.lang.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for holding page data of person overview page.
 */

public abstract class ContextPersonsOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

    private static final Logger log = LoggerFactory.getLogger(ContextPersonsOverview.class);

    /**
     * Held in a plain field rather than an abstract page property; pageBeginRender refreshes it
     * from TapestryContextHelper on every render.
     */
    private String tabSessionId;

    /**
     * Setter for persons
     * 
     * @param persons
     */
    public abstract void setPersons(List persons);

    /**
     * Getter for persons
     * 
     * @return List of PersonEntries
     */
    public abstract List getPersons();

    /**
     * Getter for single person. Using iteration-form.
     * 
     * @return person
     */
    public abstract PersonEntry getPerson();

    /**
     * Setter
     * 
     * @param person
     */
    public abstract void setPerson(PersonEntry person);

    /**
     * Setter for organisationPerson
     * 
     * @param organisationPersons
     */
    public abstract void setOrganisationPersons(List organisationPersons);

    /**
     * Getter for organisationPersons
     * 
     * @return List of OrganisationPersons
     */
    public abstract List getOrganisationPersons();

    /**
     * Setter for active network
     * 
     * @param network
     */
    public abstract void setNetwork(Network network);

    /**
     * Getter for active network
     * 
     * @return active Network object
     */
    public abstract Network getNetwork();

    /**
     * Getter for active networkId.
     * 
     * @return active networkId
     */
    public abstract Integer getNetworkId();

    /**
     * Setter for active networkId.
     * 
     * @param id
     */
    public abstract void setNetworkId(Integer id);

    /**
     * Getter used for database query. Needed for tab-menu filtering
     * 
     * @return tab of person's names to display. "all" displays all.
     */
    public abstract String getTab();

    /**
     * setter
     * 
     * @param tab
     */
    public abstract void setTab(String tab);

    /**
     * formSubmit only reacts to "add", "cert" and "markAsDeleted"; null or any other value makes
     * the submit do nothing.
     */
    public abstract String getSaveMode();

    /**
     * Used only for interactive rendering; a PDF render sorts with the sort column and direction
     * of the "ContextPersonsOverview" page instead.
     */
    public abstract String getSortColumn();

    public abstract boolean isAscending();

    @Override
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId() {
        return tabSessionId;
    }

    /**
     * Lets the table identify rows by person id between requests: a row is reduced to its id, and
     * an id is turned back into a newly built PersonEntry.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {

        /**
         * Only PersonEntry rows are expected here; any other object fails the cast with a
         * ClassCastException.
         */
        public Object getPrimaryKey(Object objValue) {
            PersonEntry objLocale = (PersonEntry) objValue;
            return objLocale.getId();
        }

        /**
         * Reloads the person together with a Boolean for the current context network, and passes
         * that Boolean as the same second constructor argument that pageBeginRender sets to true
         * for own persons and false for persons from other networks.
         */
        public Object getValue(Object objPrimaryKey) {
            Pair<Person, Boolean> p = getPersonOperations().getPersonWithNetworkContext((Integer) objPrimaryKey,
                    ImplContextHelper.getContextNetworkId());
            return new PersonEntry(p.getFirst(), p.getSecond());
        }
    }

    /**
     * Each page instance keeps a single convertor; being an inner class, it calls this page's
     * getPersonOperations.
     */
    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    @Override
    public void pageBeginRender(PageEvent ev) {

        // Logging and the call to super come before the context check, so they also run when the
        // NoIdException below is thrown.
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(ev);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        PersonOperations op = getPersonOperations();

        // Without a context network nothing can be listed, so rendering stops here and the tab
        // model at the end is not set.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }

        NetworkOperations no = super.getNetworkOperations();
        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());

        // A first visit without a tab falls back to "a"; the value "all" is later turned into a
        // null filter, which is passed to the query in place of a tab.
        if (getTab() == null) {
            setTab("a");
        }

        String filter = getTab();

        ContextPersonsOverview motherPage = null;

        // The PDF page is a separate page instance, so it copies the tab and the show-all-networks
        // flag from the interactive page. motherPage stays null otherwise, and every later use of
        // it lies in a branch that also requires isOOoRendering().
        if (isOOoRendering()) {
            motherPage = (ContextPersonsOverview) getRequestCycle().getPage("ContextPersonsOverview");
            filter = motherPage.getTab();
            this.setShowAllNetworks(motherPage.getShowAllNetworks());
        }

        List<Person> ownPersons = op.getPersons(ImplContextHelper.getContextNetworkId(), ImplContextHelper
                .getContextOrganisationPersonId(), "all".equals(filter) ? null : filter, -1);

        // valid contexts available
        if (ownPersons != null) {
            this.setNetwork(network);

            try {
                // A failed validation jumps to the catch below, which records the error and leaves
                // the persons property unchanged.
                this.validatePageAction(network);

                // Keyed by person id, so each person appears once; own-network persons go in first
                // with the flag true.
                Map personEntriesMap = new HashMap();
                for (Person ownPerson : ownPersons) {
                    PersonEntry entry = new PersonEntry(ownPerson, true);
                    personEntriesMap.put(entry.getId(), entry);
                }

                if (getShowAllNetworks()) {
                    // get persons of the other networks
                    List<Person> otherPersons = op.getPersonsFromOtherNetworks(ImplContextHelper.getContextNetworkId(),
                            "all".equals(filter) ? null : filter, -1);

                    // add outsiders
                    for (Person otherPerson : otherPersons) {
                        // Skipping known ids keeps the own-network entry, and with it the true
                        // flag, for a person who is also found in another network.
                        if (personEntriesMap.containsKey(otherPerson.getId())) {
                            continue;
                        }

                        PersonEntry entry = new PersonEntry(otherPerson, false);
                        personEntriesMap.put(entry.getId(), entry);
                    }

                }

                // Reached only in PDF rendering when the copied flag is set; the containsKey check
                // keeps each id once even if the block above has already added the same persons.
                if (isOOoRendering() && this.getShowAllNetworks()) {
                    // get persons of the other networks
                    this.setShowAllNetworks(true);
                    List<Person> otherPersons = op.getPersonsFromOtherNetworks(ImplContextHelper.getContextNetworkId(),
                            "all".equals(motherPage.getTab()) ? null : motherPage.getTab(), -1);

                    // add outsiders
                    for (Person otherPerson : otherPersons) {
                        if (personEntriesMap.containsKey(otherPerson.getId())) {
                            continue;
                        }

                        PersonEntry entry = new PersonEntry(otherPerson, false);
                        personEntriesMap.put(entry.getId(), entry);
                    }

                }

                // HashMap values come in no defined order, so without a sort column the rows have
                // no stable order.
                List<PersonEntry> personEntries = new ArrayList(personEntriesMap.values());

                // Interactive render: sorts with the page's own column and direction, and only
                // this branch calls registerBasePage.
                if (!isOOoRendering()) {
                    if (getSortColumn() != null) {
                        Comparator comp = getPOJOComparator(PersonEntry.class, getSortColumn(), isAscending());
                        Collections.sort(personEntries, comp);
                    }
                    registerBasePage();
                } else {
                    // do live filter on persons
                    String f = ImplContextHelper.getPageFilter(motherPage.getPageName());
                    // A person is kept if the filter matches its inverseCommonName or, failing
                    // that, any of the listed fields of at least one of its organisation persons;
                    // for example, a filter that only matches the localityName of one organisation
                    // person still keeps that person.
                    if (f != null && f.length() > 0) {

                        String[] personExpressions = new String[] { "person.inverseCommonName" };
                        HashMap<Integer, PersonEntry> filteredPersons = new HashMap<Integer, PersonEntry>();
                        OgnlFilter<PersonEntry> personFilter = new OgnlFilter<PersonEntry>();
                        List<PersonEntry> filteredList = personFilter.getValue(personEntries, personExpressions, f);
                        for (PersonEntry pe : filteredList) {
                            filteredPersons.put(pe.getId(), pe);
                        }

                        String[] organisationPersonExpressions = new String[] { "organisation.name",
                                "organisationalUnitName", "postalAddress", "postalCode", "localityName",
                                "country.descDe", "emailAddress", "facsimileNumber", "telephoneNumber",
                                "mobileTelephoneNumber" };
                        OgnlFilter<OrganisationPerson> organisationPersonFilter = new OgnlFilter<OrganisationPerson>();

                        for (PersonEntry pe : personEntries) {
                            // Persons already matched by name are not checked again against their
                            // organisation persons.
                            if (filteredPersons.containsKey(pe.getId())) {
                                continue;
                            }

                            List<OrganisationPerson> orgPersons = organisationPersonFilter.getValue(pe.getPerson()
                                    .getOrganisationPersons().values(), organisationPersonExpressions, f);
                            if (orgPersons != null && orgPersons.size() > 0) {
                                filteredPersons.put(pe.getId(), pe);
                            }
                        }
                        // Rebuilding from the HashMap loses any order, which is why the sort by
                        // the interactive page's settings follows.
                        personEntries = new ArrayList<PersonEntry>(filteredPersons.values());
                    }
                    if (motherPage.getSortColumn() != null) {
                        Comparator comp = getPOJOComparator(PersonEntry.class, motherPage.getSortColumn(), motherPage.isAscending());
                        Collections.sort(personEntries, comp);
                    }

                }

                // During a rewind an empty list is stored instead of the computed entries.
                if (!getCDESRequestCycle().isRewinding()) {
                    this.setPersons(personEntries);
                } else {
                    this.setPersons(new ArrayList<Person>());
                }

            } catch (ActionValidationException e) {
                log.error("Caught Exception: ", e);
                this.setError(e);
            }
        }

        // Runs whenever the context network exists, even after a validation error or a null person
        // list.
        this.setTabs(new AlphabetTabSelectionModel());
    }

    /**
     * Passing detail information for coresponding row chosen from person table.
     * 
     * @param rcycle
     */
    public void showPersonSelected(IRequestCycle rcycle) {
        // The first service parameter carries the person id of the clicked row.
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        ShowPerson nextPage = (ShowPerson) rcycle.getPage("ShowPerson");

        nextPage.setPersonId(personId);
        // Clears the target page's tab so it does not open on a tab left from an earlier visit.
        nextPage.setTab(null);
        rcycle.activate(nextPage);
    }

    /**
     * Shows the person chosen in the "list detail view". Refer to showPersonSelected for more info.
     * 
     * @param rcycle
     */
    public void showPersonListDetailsSelected(IRequestCycle rcycle) {
        // Does exactly what showPersonSelected does; only the listener name differs.
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        ShowPerson nextPage = (ShowPerson) rcycle.getPage("ShowPerson");

        nextPage.setPersonId(personId);
        nextPage.setTab(null);
        rcycle.activate(nextPage);
    }

    /**
     * Opens the edit page for the row chosen from person table.
     * 
     * @param rcycle
     */
    public void editPersonSelected(IRequestCycle rcycle) {

        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        EditPerson nextPage = (EditPerson) rcycle.getPage("EditPerson");
        nextPage.setPersonId(personId);
        // Clearing the organisation person id makes EditPerson open the person itself rather than
        // one of its organisation links.
        nextPage.setOrganisationPersonId(null);
        nextPage.setTab(null);
        rcycle.activate(nextPage);
    }

    public void addOrganisationPersonSelected(IRequestCycle rcycle) {
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        // The person is loaded here and handed to NewOrgPerson as an object, together with the
        // "editPerson" action name on the request cycle.
        Person person = getPersonOperations().getPerson(personId);
        NewOrgPerson nextPage = (NewOrgPerson) rcycle.getPage("NewOrgPerson");
        nextPage.setOrganisationPersonId(null);
        nextPage.setPerson(person);
        this.getCDESRequestCycle().setActionName("editPerson");
        rcycle.activate(nextPage);
    }

    /**
     * Simply an empty, unitialized person to edit.
     * 
     * @param rcycle
     */
    public void newPersonSelected(IRequestCycle rcycle) {
        EditPerson nextPage = (EditPerson) rcycle.getPage("EditPerson");
        // Null ids on both properties give EditPerson a new, empty person.
        nextPage.setPersonId(null);
        nextPage.setOrganisationPersonId(null);
        rcycle.activate(nextPage);
    }

    public void formSubmit(IRequestCycle cycle) {

        // The save mode is compared with fixed strings; "cert" just switches to
        // ContextCertificatesOverview.
        if (getSaveMode() != null && getSaveMode().equals("add")) {
            NewOrgPerson nextPage = (NewOrgPerson) cycle.getPage("NewOrgPerson");
            nextPage.setOrganisationPersonId(null);
            this.getCDESRequestCycle().setActionName("editPerson");
            cycle.activate(nextPage);
        } else if (getSaveMode() != null && getSaveMode().equals("cert")) {
            cycle.activate("ContextCertificatesOverview");
        } else if (getSaveMode() != null && getSaveMode().equals("markAsDeleted")) {
            try {
                // The alert box passes the person id as text; a null or non-numeric value raises
                // NumberFormatException, which is reported as a null parameter id.
                Integer personId = Integer.parseInt(getAlertBoxSaveParameter());
                getPersonOperations().changePersonStatusMarkedForDeletionAndRemoveOccurences(personId);
            } catch (NumberFormatException e) {
                log.error("Caught Exception: ", e);
                this.setError(getI18n().tr("Person konnte nicht zum löschen markiert werden: parameterId=null"));
            }
        }
    }

    public void deletePersonSelected(IRequestCycle rcycle) {

        // Deleting first tries a full delete and, on any exception, falls back to invalidating the
        // person for the context organisation person. Each attempt is logged as a critical action
        // before it runs, and the user sees an error only when the invalidation also fails with an
        // ActionException.
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        try {
            logCriticalAction(this.getClass().getSimpleName(), "delete person", "personId=" + personId);
            getPersonOperations().deletePerson(getPersonOperations().getPerson(personId));
        } catch (Exception e) {
            log.error("Caught Exception: ", e);

            try {
                logCriticalAction(this.getClass().getSimpleName(), "invalidate person", "personId=" + personId);
                getPersonOperations().invalidatePerson(personId, ImplContextHelper.getContextOrganisationPersonId());
            } catch (ActionException e1) {
                log.error("Caught Exception: ", e);
                setError("Die Person konnte nicht gelöscht werden");
            }
        }
    }

    public void undeletePersonSelected(IRequestCycle rcycle) {

        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        // Sets the person's status to 0 through PersonOperations; no error is caught or shown
        // here.
        getPersonOperations().changePersonStatus(personId, 0);

    }

    public void deleteOrganisationPersonSelected(IRequestCycle rcycle) {
        Integer opId = (Integer) rcycle.getServiceParameters()[0];
        try {
            // Any exception is turned into a message explaining that linked data prevents the
            // deletion.
            getPersonOperations().deleteOrganisationPerson(opId);
        } catch (Exception e) {
            log.error("Caught Exception: ", e);
            this
                    .setError(getI18n().tr(
                            "Die Organisationsverbindung konnte nicht gelöscht werden.\n "
                                    + "Es bestehen Verknüpfungen, die nicht gelöscht werden können."));
        }
    }

    /**
     * determine if the current organisation person is member of any project.
     * 
     * @return case true
     */
    public boolean isProjectMember() {

        // Restricted to the context network unless all networks are shown, in which case null is
        // passed as the network. The list is stored in personalProjects as a side effect, and the
        // result is true for any non-null list, empty ones included, or whenever all networks are
        // shown.
        List<Project> projects = getProjectOperations().getAllPersonalProjects(
                (!this.getShowAllNetworks()) ? ImplContextHelper.getContextNetworkId() : null,
                this.getOrganisationPerson().getId(), null);
        this.setPersonalProjects(projects);
        return (projects != null || this.getShowAllNetworks()) ? true : false;
    }

    /**
     * determine if the current person has any trainings.
     * 
     * @return case true
     */
    public boolean isTrained() {

        // Stores the trainings of the current row's person for rendering and reports true only for
        // a non-empty list.
        List<PersonTraining> ts = getPersonOperations().getPersonalTrainings(this.getPerson().getId());
        this.setTrainings(ts);
        return (ts != null && ts.size() > 0) ? true : false;
    }

    /**
     * get participation (projects and objectlists) of current person
     * 
     * @return list of participations
     */
    public List<ProjectParticipation> getPersonalParticipations() {

        // Keeps each participation of the current personal project in which at least one
        // participant belongs to the current organisation person; the break stops after the first
        // match so a participation is added only once.
        Project project = this.getPersonalProject();

        Collection<ProjectParticipation> participations = project.getProjectParticipations().values();
        List<ProjectParticipation> res = new ArrayList<ProjectParticipation>();
        for (ProjectParticipation participation : participations) {
            Collection<ProjectParticipant> participants = participation.getProjectParticipants().values();
            for (ProjectParticipant participant : participants) {
                if (participant.getOrganisationPerson().getId().equals(this.getOrganisationPerson().getId())) {
                    res.add(participation);
                    break;
                }
            }
        }

        return res;
    }

    public boolean isOrganisationInActiveNetwork() {
        // With only the own network shown, every organisation counts as a member without a query.
        if (!this.getShowAllNetworks())
            return true;
        return getOrganisationOperations().isOrganisationInNetwork(this.getOrganisationPerson().getId(),
                this.getNetwork().getId());
    }

    /**
     * Returns the name of the first network in the organisation's network map; which one comes
     * first depends on that map's order, and an empty string is returned when there is none.
     */
    public String getOrganisationNetworkString() {
        String ret = "";
        List<Network> orgNetworks = new ArrayList<Network>(this.getOrganisationPerson().getOrganisation().getNetworks()
                .values());
        if (!orgNetworks.isEmpty())
            return orgNetworks.get(0).getName();

        return ret;
    }

    public void selectTab(IRequestCycle rcycle) {
        String value = (String) rcycle.getServiceParameters()[0];
        // Changing the tab resets the page's live filter to an empty string, and a null parameter
        // selects "all".
        ImplContextHelper.setPageFilter(getPageName(), "");
        if (value == null)
            value = "all";
        this.setTab(value);

    }

    public String getTableColumns() {

        // Column spec for the table component; the details view inserts a training column between
        // organisation and action.
        if (!this.isShowDetails()) {
            return "*inverseCommonName:Name:inverseCommonName,organisation:Organisation:organisationPerson.organisation.name, !action";
        } else {
            return "*inverseCommonName:Name:inverseCommonName,organisation:Organisation:organisationPerson.organisation.name, !training "
                    + ", !action";
        }
    }

    /**
     * currently iterated personal project
     * 
     * @return project
     */
    public abstract Project getPersonalProject();

    /**
     * table column - rowdetails
     * 
     * @return
     */
    public abstract boolean isShowDetails();

    public abstract void setPersonalProjects(List project);

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
    }

    public String getLiveFilterString() {
        // Uses the fixed page name, so the PDF page instance shows the filter of the interactive
        // page.
        return ImplContextHelper.getPageFilter("ContextPersonsOverview");
    }

    public String getSelectedTabForPDF() {
        ContextPersonsOverview page = (ContextPersonsOverview) getRequestCycle().getPage("ContextPersonsOverview");
        // Shows "Alle" for the "all" tab; any other tab, and null, is returned as it stands.
        return (page.getTab() != null && page.getTab().equals("all")) ? "Alle" : page.getTab();
    }

    public void addOrganisationSelected(IRequestCycle rcycle) {

        // Expects two service parameters: the organisation id first and the network id second.
        Integer orgId = (Integer) rcycle.getServiceParameters()[0];
        Integer netId = (Integer) rcycle.getServiceParameters()[1];

        try {
            getOrganisationOperations().addOrganisationToNetwork(getOrganisationOperations().getOrganisation(orgId),
                    getNetworkOperations().getNetwork(netId));
        } catch (Exception e) {
            log.error("Caught Exception: ", e);
            this.setError(getI18n().tr("Die Organisation konnte nicht referenziert werden."));
        }
    }

    /**
     * Collects the texts the client-side delete dialog needs, translates them through getI18n and
     * emits them under the name "i18nResources" for script use.
     */
    public String getI18n4jsResources() {
        List<String> resources = new ArrayList<String>();
        resources.add("Es ist ein Fehler aufgetreten:");
        resources
                .add("Die Person konnte nicht gelöscht werden, da diese in einem oder mehreren Prüfblättern oder Objektblättern eingeteilt ist. "
                        + "Wenn Sie diese Person löschen möchten,  entfernen Sie bitte vorher alle Einteilungen dieser Person aus etwaigen Prüfblättern und Objektblättern!");
        resources.add("Automatisch aus allen Prüfblättern/Objektblättern entfernen und zum löschen markieren");
        resources
                .add("Die Person wird aus allen nicht freigegebenen Prüfblättern und Objektblättern entfernt und zum "
                        + "Löschen markiert. Diese Person wird anschließend automatisch aus dem Projekt gelöscht, wenn "
                        + "alle zugehörigen Objektlisten, in welchen die Person eingeteilt wurde, freigegeben wurden.");
        resources.add("Abbruch");
        resources.add("Abbrechen und die Person nicht zum löschen markieren.");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    /**
     * get list of all organisation persons connected to this person. This method is used when a person is marked for
     * deletion and there are prüfblatt or objektlisteneinteilungen refering the given organisation person
     * 
     * @return
     */
    public List getReferencingOrganisationPersons() {
        // The processed person id is kept as a String; null gives an empty list, while a
        // non-numeric value raises an uncaught NumberFormatException.
        if (this.getProcessedPersonId() == null) {
            return new ArrayList();
        }
        Person person = getPersonOperations().getPerson(Integer.parseInt(this.getProcessedPersonId()));
        return new ArrayList(person.getOrganisationPersons().values());
    }

    /**
     * determine if referencing person/organisation-connection has any participations
     * 
     * @return case true
     */
    public boolean isWithParticipations() {
        // if person does not have any organisationperson -> no participations
        if (this.getReferencingOrgPerson() == null) {
            return false;
        }
        // determine if active person has any participation
        List<Project> projects = getProjectOperations().getAllPersonalProjects(null,
                this.getReferencingOrgPerson().getId(), null);
        List<ProjectParticipation> res = new ArrayList<ProjectParticipation>();
        for (Project project : projects) {
            Collection<ProjectParticipation> participations = project.getProjectParticipations().values();

            for (ProjectParticipation participation : participations) {
                Collection<ProjectParticipant> participants = participation.getProjectParticipants().values();
                for (ProjectParticipant participant : participants) {
                    if (participant.getOrganisationPerson().getId().equals(this.getReferencingOrgPerson().getId())) {
                        res.add(participation);
                        break;
                    }
                }
            }
        }

        // The list is stored only when it is not empty, so a false result leaves the earlier
        // referencingParticipations value in place.
        if (res.isEmpty()) {
            return false;
        }

        this.setReferencingParticipations(res);
        return true;
    }

    public boolean isNotOnlyNetwork() {
        NetworkOperations no = super.getNetworkOperations();

        // True only when the logged-in person belongs to at least two networks; a null list or a
        // single network gives false.
        List<Network> networks = no.getNetworksByPersonId(ImplContextHelper.getLoginPersonId());
        if (networks != null && networks.size() > 1)
            return true;
        return false;
    }

    public abstract void setTabs(TabSelectionModel tabs);

    public abstract void setTrainings(List trainings);

    public abstract OrganisationPerson getOrganisationPerson();

    public abstract void setShowAllNetworks(boolean showAllNetworks);

    public abstract boolean getShowAllNetworks();

    public abstract void setShowErrorMessage(boolean showErrorMessage);

    public abstract String getAlertBoxSaveParameter();

    public abstract void setProcessedPersonId(String processedPerson);

    public abstract String getProcessedPersonId();

    public abstract OrganisationPerson getReferencingOrgPerson();

    public abstract void setReferencingParticipations(List persons);

    public abstract ProjectParticipation getReferencingParticipation();

    public abstract void setReferencedObjects(List projectObjects);

    public abstract void setDrawPopupDiv(boolean show);

    public boolean isShowCustomerLogo() {
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        // The flag comes from the implementation configuration held by the engine's Global object.
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }
}

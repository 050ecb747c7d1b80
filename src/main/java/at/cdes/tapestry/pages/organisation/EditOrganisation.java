/*
 * Tapestry page for creating or editing an organisation in the active context network. Each render
 * requires a context network, then reloads the organisation from its stored id or starts a blank
 * one, and builds the country and tab selection models. saveOrganisationListener acts on the
 * saveMode property. A save first runs a duplicate-name check, and when similar names exist it
 * hands a JavaScript snippet to the page instead of saving. Other modes cancel, link an existing
 * organisation to the network, or switch to one, and failures are recorded on the "delegate"
 * validation bean.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.CommonOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.components.selections.OrganisationPersonTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.mail.InstantEmailPage;
import at.cdes.tapestry.pages.person.EditPerson;
import at.cdes.tapestry.pages.person.ShowPerson;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditOrganisation extends CDESBasePage {

    static private final Logger log = LoggerFactory.getLogger(EditOrganisation.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // Rendering cannot go on without a context network, so this aborts with NoIdException
        // before any data is loaded.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }
        validatePageAction(ImplContextHelper.getContextNetworkId() == null ? null
                : getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));

        CommonOperations co = getCommonOperations();
        // The id property is reloaded on every render, so after a save (which writes the new id
        // back) the page shows the stored state. getOrganisationById returns a blank Organisation
        // rather than null on failure, so the null check below only applies when there is no id
        // and no organisation is already set.
        if (getOrganisationId() != null) {
            setOrganisation(getOrganisationById(getOrganisationId()));
        }
        if (getOrganisation() == null) {
            setOrganisation(new Organisation());
        }

        try {
            List<Country> countries = co.getCountries();
            // The country list is sorted by its descDe property with the request locale, and the
            // selection model is then built from that same sorted list.
            Collections.sort(countries, new OgnlComparator("descDe", true, this.getCDESRequestCycle().getLocale()));
            Country selectedCountry = getOrganisation().getCountry();
            setCountrySelectionModel(new CountrySelectionModel(countries, false, getI18n()));
            if (selectedCountry == null) {
                // no country set yet: preselect the first country matching the translated default
                for (Iterator iterator = countries.iterator(); iterator.hasNext();) {
                    Country country = (Country) iterator.next();
                    // The match is against the translated text for the current locale; if no
                    // country matches, the country stays null.
                    if (country.getDescDe().equals(getI18n().tr("Österreich"))) {
                        Organisation org = getOrganisation();
                        org.setCountry(country);
                        setOrganisation(org);
                        break;
                    }
                }
            }

        } catch (RuntimeException e) {
            // Any runtime failure while loading or sorting countries is recorded as a validation
            // error and logged without aborting the render, so the tabs are still set and the page
            // is still registered.
            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
            delegate.record(new ValidatorException(getI18n().tr("Die Lokalisierungen konnten nicht geladen werden!")));
            log.error("Caught Exception ", e);
        }

        setTabs(new OrganisationPersonTabSelectionModel(getI18n(), true));
        registerPage();
    }

    /**
     * Any exception from the load is recorded as a translated error on the delegate bean and
     * logged, and a new blank Organisation is returned, so callers never get null from a failed
     * load.
     */
    public Organisation getOrganisationById(Integer organisationId) {
        OrganisationOperations op = getOrganisationOperations();
        try {
            return op.getOrganisation(organisationId);
        } catch (Exception e) {
            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
            delegate.record(new ValidatorException(getI18n().tr("Die Organisation konnte nicht geladen werden!")));
            log.error("Caught Exception: ", e);
            return new Organisation();
        }
    }

    /**
     * Any mode containing "save" saves. For example "saveAnywayEnd" contains "save", skips the
     * duplicate check because it contains "saveAnyway", and then opens the overview because it
     * contains "End". The exact values "cancel", "addOrganisationToNetwork" and "openOrganisation"
     * have their own branches, and a null or other mode does nothing.
     */
    public void saveOrganisationListener(IRequestCycle rcycle) {
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            Organisation org = getOrganisation();
            OrganisationOperations op = getOrganisationOperations();

            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

            if (org.getName() != null) {
                // The name is trimmed before the duplicate check, so the trimmed name is both the
                // one matched and the one stored.
                org.setName(org.getName().trim());
            }

            // If errors were already recorded in this request, such as field validation errors,
            // the save is skipped entirely.
            if (!delegate.getHasErrors()) {
                try {
                    // The duplicate check runs only for a new organisation or a changed name, and
                    // never for a mode containing "saveAnyway". The current id, null for inserts,
                    // is passed to the lookup together with the context network id.
                    if (!getSaveMode().contains("saveAnyway") && (org.getId() == null || getNameChanged())) {
                        List<Organisation> matches = getOrganisationOperations()
                                .getPotentialOrganisationsWithMatchingNames(org.getName(), 3,
                                        ImplContextHelper.getContextNetworkId(), org.getId());
                        // When there are matches, nothing is saved. The matches become a script
                        // parameter, the requested mode is stored with setPreviousSaveMode, and
                        // the listener returns so the page renders again.
                        if (matches.size() > 0) {
                            setOrganisationMatchesParameter(createMatchesString(matches, org.getId() == null));
                            setPreviousSaveMode(getSaveMode());
                            return;
                        }
                    }
                    // A null id means insert into the context network, otherwise update. Both
                    // calls return the stored organisation, and its id is written back so the next
                    // render reloads it.
                    if (org.getId() == null) {
                        org = op.insertOrganisation(org, ImplContextHelper.getContextNetworkId());
                    } else {
                        org = op.updateOrganisation(org);
                    }
                    setOrganisation(org);
                    setOrganisationId(org.getId());
                } catch (Exception e) {
                    delegate.record(new ValidatorException(
                            getI18n().tr("Die Organisation konnte nicht gespeichert werden!")));
                    log.error("Caught Exception: ", e);
                }
                // This check is repeated so that a failed insert or update, recorded in the catch
                // above, keeps the user on this page instead of navigating away.
                if (!delegate.getHasErrors()) {
                    if (getSaveMode().contains("End")) {
                        ContextOrganisationsOverview nextPage = (ContextOrganisationsOverview) rcycle
                                .getPage("ContextOrganisationsOverview");
                        rcycle.activate(nextPage);
                    }
                }
            }
        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            // The edited organisation's id is evicted from the session optimizer before leaving;
            // an unsaved organisation has no id and is skipped.
            if (getOrganisation() != null && getOrganisation().getId() != null) {
                getSessionOptimizer().evictId(Organisation.class, getOrganisation().getId());
            }
            rcycle.activate("ContextOrganisationsOverview");
        } else if (getSaveMode() != null && getSaveMode().equals("addOrganisationToNetwork")) {
            // The linked id is parsed before the try, so a non-numeric value is not caught here.
            // On success the existing organisation is attached to the context network and the
            // overview opens; on failure the error is logged, shown via setError, and the user
            // stays on this page.
            Integer orgId = Integer.parseInt(getLinkedOrganisationId());
            try {
                getOrganisationOperations().addOrganisationToNetwork(
                        getOrganisationOperations().getOrganisation(orgId),
                        getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));
                rcycle.activate("ContextOrganisationsOverview");
            } catch (Exception e) {
                log.error("Caught Exception: ", e);
                setError(getI18n().tr("Die Organisation konnte nicht referenziert werden."));
            }
        } else if (getSaveMode() != null && getSaveMode().equals("openOrganisation")) {
            Integer orgId = Integer.parseInt(getLinkedOrganisationId());
            // Switches the page to an existing organisation and stores its id so later renders
            // reload it, then clears recorded validation errors so none are shown with it.
            setOrganisation(getOrganisationOperations().getOrganisation(orgId));
            setOrganisationId(getOrganisation().getId());
            getValidationDelegate().clearErrors();
        }
    }

    /**
     * Clears saveMode and goes to the overview. Unlike the "cancel" save mode, this evicts nothing
     * from the session optimizer.
     */
    public void cancelListener(IRequestCycle rcycle) {
        setSaveMode(null);
        ContextOrganisationsOverview nextPage = (ContextOrganisationsOverview) rcycle
                .getPage("ContextOrganisationsOverview");
        rcycle.activate(nextPage);
    }

    /**
     * Collects fixed message texts, some with %1$s-style positional placeholders, and passes them
     * with getI18n() to I18n4jsHelper under the name "i18nResources". The string that helper
     * returns is the result.
     */
    public String getI18n4jsResources() {
        List<String> resources = new ArrayList<>();
        resources.add("Für die Eingabe '%1$s %2$s' wurden gleiche oder ähnliche Personen gefunden!");
        resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche ARGEn gefunden!");
        resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche Organisationen gefunden!");
        resources.add("Es wurden gleiche oder ähnliche Einträge gefunden!");
        resources
                .add("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unnötige Duplikate zu vermeiden:");
        resources
                .add("Bei der änderung des Namens wurde festgestellt, daß bereits Eiträge mit gleichem oder ähnlichem Namen existieren:");
        resources
                .add("Folgende Personen mit ähnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:");
        resources.add("Besitzt Zugehörigkeiten in den folgenden Organisationen:");
        resources
                .add("Sie können ggf. auf den Übersichtsseiten der verschiedenen Netzwerke überprüfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.");
        resources.add("Personen die bereits im aktiven Netzwerk existieren:");
        resources
                .add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Person handelt.");
        resources.add("Organisationen die bereits im aktiven Netzwerk existieren:");
        resources.add("ARGEn die bereits im aktiven Netzwerk existieren:");
        resources
                .add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Organisation handelt.");
        resources
                .add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte ARGE handelt.");
        resources.add("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verknüpfen");
        resources
                .add("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        resources.add("weiter");
        resources.add("Eingabe weiterbearbeiten");
        resources.add("Auswählen, um Ihre bisherigen Eingaben weiterzuführen");
        resources.add("Warnung ignorieren und Eingaben trotzdem speichern");
        resources.add("Auswählen, um diese Warnung zu ignorieren und die Eingaben zu speichern.");
        resources
                .add("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugehörigkeit hinzuzufügen");
        resources
                .add("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugehörigkeit geben wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        resources
                .add("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verknüpfen");
        resources
                .add("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugehörige Organisation inklusive aller zugehörigen Personen mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    /**
     * Builds JavaScript statements: one matches.push(new Organisation(id, name, inActiveNetwork))
     * call per match, then a setInsertMode call. For example, a match with id 7 and name O'Neil
     * that is linked to the context network gives matches.push(new
     * Organisation('7','O\'Neil',true)); and, when inserting, setInsertMode(true);.
     */
    private String createMatchesString(List<Organisation> matches, boolean isInsertMode) {
        String ret = "";
        Integer networkId = ImplContextHelper.getContextNetworkId();

        for (Organisation match : matches) {
            ret += "matches.push(new Organisation('";
            ret += match.getId() + "','";
            ret += escapeJs(match.getName()) + "',";
            // The flag is true when the match's networks map has the context network id as a key.
            ret += (match.getNetworks().containsKey(networkId) ? "true" : "false") + "));";
        }

        ret += "setInsertMode(" + isInsertMode + ");";

        return ret;
    }

    // escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value yields the text null, which ends up inside the surrounding quotes as the
        // string 'null', not as a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are replaced first, so the backslashes added by the later replacements are
        // not doubled. "</" is broken up so a value cannot close an enclosing HTML script element.
        // For example, Tom's becomes Tom\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\r", "\\r").replace("\n", "\\n").replace("</", "<\\/");
    }

    /**
     * Service parameter 0 must be the person's Integer id. ShowPerson's tab is set to null before
     * that page is activated.
     */
    public void showPersonSelected(IRequestCycle rcycle) {
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        ShowPerson nextPage = (ShowPerson) rcycle.getPage("ShowPerson");
        nextPage.setPersonId(personId);
        nextPage.setTab(null);

        rcycle.activate(nextPage);
    }

    /**
     * Works like showPersonSelected and also sets EditPerson's organisationPersonId to null.
     */
    public void editPersonSelected(IRequestCycle rcycle) {
        Integer personId = (Integer) rcycle.getServiceParameters()[0];

        EditPerson nextPage = (EditPerson) rcycle.getPage("EditPerson");
        nextPage.setPersonId(personId);
        nextPage.setOrganisationPersonId(null);
        nextPage.setTab(null);

        rcycle.activate(nextPage);
    }

    /**
     * Service parameter 0 is an organisation-person id, which puts InstantEmailPage into
     * organisation-person mode before it is activated.
     */
    public void mailSelectedOrgPerson(IRequestCycle cycle) {

        Integer orgPersonId = (Integer) cycle.getServiceParameters()[0];

        InstantEmailPage page = (InstantEmailPage) cycle.getPage("InstantEmailPage");
        page.initOrganisationPersonMode(orgPersonId);

        cycle.activate(page);
    }

    /**
     * A null first service parameter selects the "organisation" tab; otherwise the parameter is
     * cast to the tab name.
     */
    public void selectTab(IRequestCycle rcycle) {
        if (rcycle.getServiceParameters()[0] == null) {
            setTab("organisation");
        } else {
            setTab((String) rcycle.getServiceParameters()[0]);
        }
    }

    /**
     * pageBeginRender always leaves an organisation set, so during a render getOrganisation() here
     * is not null.
     */
    public List getEmployees() {
        return getOrganisation().getOrganisationPersonsSortedByInverseCommonName(getLocale(), true);
    }

    /**
     * These are abstract page properties, implemented by Tapestry when it enhances the page class.
     * The listeners above read organisationId, saveMode, linkedOrganisationId and nameChanged.
     */
    public abstract Integer getOrganisationId();

    public abstract void setOrganisationId(Integer organisationId);

    public abstract Organisation getOrganisation();

    public abstract void setOrganisation(Organisation organisation);

    public abstract void setSaveMode(String saveMode);

    public abstract String getSaveMode();

    public abstract void setCountrySelectionModel(IPropertySelectionModel countrySelectionModel);

    public abstract String getLinkedOrganisationId();

    public abstract void setOrganisationMatchesParameter(String organisationMatchesParameter);

    public abstract void setPreviousSaveMode(String previousSaveMode);

    public abstract void setTab(String tab);

    public abstract void setTabs(TabSelectionModel tabs);

    public abstract void setNameChanged(boolean nameChanged);

    public abstract boolean getNameChanged();
}

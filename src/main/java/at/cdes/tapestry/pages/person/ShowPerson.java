/*
 * Prepares a person detail page on every render. It loads the person by id unless a new person is
 * being created, and falls back to an empty Person. From that person it derives the role name, the
 * yes/no permission text and the salutation, and it builds the role, tab, hour and minute
 * selection models. The tab property has two uses: a String names a tab, while an Integer is an
 * organisation person id whose record is loaded for that tab. selectTab sets the tab from a link
 * parameter, and the next render acts on it.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.role.Role;
import at.cdes.service.CommonOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.PersonalDataTabSelectionModel;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows a person
 */
public abstract class ShowPerson extends CDESBasePage implements PageRenderListener {
    private static final Logger log = LoggerFactory.getLogger(ShowPerson.class);

    /**
     * Gender codes compared with Person.getGender() to choose the salutation; MALE.equals(...)
     * also copes with a null gender.
     */
    public static final String MALE = "m";

    public static final String FEMALE = "f";

    public static final Boolean YES = new Boolean(true);
    public static final Boolean NO = new Boolean(false);


    /**
     * Logs the rendering of the page and initialises the page data.
     */

    @Override
    public void pageBeginRender(PageEvent event) {

        log.info("Page [" + this.getClass().getSimpleName()
                + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        registerPage();

        CommonOperations co = super.getCommonOperations();
        PersonOperations op = super.getPersonOperations();

        // Validation delegate bean of the page: role and person load failures are recorded on it
        // and logged, so the render goes on instead of failing.
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");


        // Role name is null when there is no person id or the stored person has no role; otherwise
        // it is read from the stored person, independently of the person load further down.
        setRoleName(getPersonId() == null || op.getPerson(getPersonId()).getRole() == null ? null : op.getPerson(getPersonId()).getRole().getName());
        try {
            // The role model gets all roles returned for the request locale, with a null first
            // argument to getRoles, plus the flag and translator passed on to RoleSelectionModel.
            setRoleSelectionModel(new RoleSelectionModel(
                    co.getRoles(null, getCDESRequestCycle().getLocale()), true, getI18n()));
        } catch (Exception e) {
            delegate.record(new ValidatorException(getI18n().tr("Die Rollen konnten nicht geladen werden!")));
            log.error("Caught Exception: ", e);
        }

        // A stored person is loaded only when the page is not flagged as new and an id is present;
        // otherwise the page keeps whatever person it already holds.
        if (!getNewPerson() && getPersonId() != null) {
            try {
                setPerson(op.getPerson(getPersonId()));
            } catch (Exception e) {
                delegate.record(new ValidatorException(getI18n().tr("Die Person konnte nicht geladen werden!")));
                log.error("Caught Exception: ", e);
            }
            // Preselects the person's current role as the chosen item.
            setRoleItem(getPerson().getRole());
        }

        // Guarantees a non-null person for the display steps below, for example for a new person
        // or when no id was given.
        if (getPerson() == null) {
            setPerson(new Person());
        }

        if (getPerson().isZtPermission()) {
            setZtDisplayValue(getI18n().tr("ja"));
        } else {
            setZtDisplayValue(getI18n().tr("nein"));
        }

        // Only "m" and "f" set a salutation; any other or null gender leaves displayTitle as it
        // was.
        if (MALE.equals(getPerson().getGender())) {
            setDisplayTitle(getI18n().tr("Herr"));
        } else if (FEMALE.equals(getPerson().getGender())) {
            setDisplayTitle(getI18n().tr("Frau"));
        }

        // Defaults to the "person" tab when none has been chosen.
        if (getTab() == null) {
            setTab("person");
        }

        // An Integer tab is an organisation person id, so that record is loaded; a String tab
        // loads nothing here.
        if (getTab() instanceof Integer) {
            setOrganisationPerson(getPersonOperations().getOrganisationPerson((Integer) getTab()));
        }

        // The tab model depends on the network from the context, so without a network id the
        // render stops with NoIdException.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }

        Network network = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
        setTabs(new PersonalDataTabSelectionModel(getI18n(), this.getPerson(), network));

        // Hour choices are the 24 zero-padded strings "00" to "23".
        setHourSelection(new StringPropertySelectionModel(
                new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
                        "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"}));

        // Minutes are offered only in quarter-hour steps.
        setMinuteSelection(new StringPropertySelectionModel(new String[]{"00", "15", "30", "45"}));
    }

    /**
     * Leaves the page via goBack without changing anything.
     */
    public void cancelListener(IRequestCycle rcycle) {
        goBack(rcycle);
    }


    /**
     * This method is called by the listener from the tab
     * switching buttons. It selects the tab given in the service
     * parameters, or the person tab if none is given.
     *
     * @param rcycle
     */

    public void selectTab(IRequestCycle rcycle) {

        // Only the first service parameter is read; an Integer passed here makes the next render
        // load that organisation person.
        if (rcycle.getServiceParameters()[0] == null) {
            setTab("person");
        } else {
            setTab(rcycle.getServiceParameters()[0]);
        }
    }


    /**
     * Selection model responsible for the rendering
     * of the tabs.
     *
     * @param tabs
     */

    public abstract void setTabs(TabSelectionModel tabs);


    /**
     * This parameter holds the current tab to be shown. It
     * also will hold the organisation person id if the page shall open a tab
     * with a specific person in it.
     *
     * @param tab The selected tab to show
     */

    public abstract void setTab(Object tab);

    /**
     * Get the selected tab
     */

    public abstract Object getTab();


    public abstract void setOrganisationPerson(OrganisationPerson organisationPerson);

    public abstract void setPerson(Person person);

    public abstract void setSaveMode(String saveMode);

    public abstract String getSaveMode();


    public abstract void setRoleItem(Role roleItem);

    public abstract Role getRoleItem();

    public abstract void setRoleSelectionModel(RoleSelectionModel roleSelectionModel);

    public abstract RoleSelectionModel getRoleSelectionModel();

    public abstract void setNewPerson(boolean newPerson);

    public abstract boolean getNewPerson();

    public abstract Boolean getZtPermission();

    public abstract void setZtPermission(Boolean ztPermission);

    public abstract String getZtDisplayValue();

    public abstract void setZtDisplayValue(String ztDisplayValue);

    public abstract String getPersonalTitle();

    public abstract void setPersonalTitle(String personalTitle);

    public abstract String getDisplayTitle();

    public abstract void setDisplayTitle(String displayTitle);

    public abstract void setNetworkId(Integer networkId);

    public abstract Integer getNetworkId();

    public abstract String getRoleName();

    public abstract void setRoleName(String roleName);

    public abstract Integer getShowMode();

    public abstract Integer getPersonId();

    public abstract void setPersonId(Integer personId);

    public abstract Person getPerson();

    // Time selection models

    public abstract void setMinuteSelection(IPropertySelectionModel minuteSelection);

    public abstract void setHourSelection(IPropertySelectionModel hourSelection);

}

/*
 * Tapestry page that displays one organisation and its persons. Each render loads the organisation
 * by organisationId and sets the same organisation/person tab model that EditOrganisation uses.
 * Listeners open person, edit-person and mail pages with the id from the first service parameter,
 * switch tabs, or go to the overview or back.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.OrganisationOperations;
import at.cdes.tapestry.components.selections.OrganisationPersonTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.mail.InstantEmailPage;
import at.cdes.tapestry.pages.person.EditPerson;
import at.cdes.tapestry.pages.person.ShowPerson;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowOrganisation extends CDESBasePage {

    static private final Logger log = LoggerFactory.getLogger(ShowOrganisation.class);

    public abstract void setNetworkId(Integer networkId);

    public abstract Integer getNetworkId();

    public abstract Integer getOrganisationId();

    public abstract void setOrganisationId(Integer organisationId);

    public abstract Organisation getOrganisation();

    public abstract void setOrganisation(Organisation organisation);

    public abstract void setTab(String tab);

    public abstract void setTabs(TabSelectionModel tabs);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        registerPage();

        OrganisationOperations op = getOrganisationOperations();

        try {
            // A load failure is recorded on the delegate bean and logged. The organisation
            // property then keeps its earlier value, and the tabs are still set.
            setOrganisation(op.getOrganisation(getOrganisationId()));
        } catch (Exception e) {
            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
            delegate.record(new ValidatorException(getI18n().tr("Die Organisation konnte nicht geladen werden!")));
            log.error("Caught Exception: ", e);
        }
        setTabs(new OrganisationPersonTabSelectionModel(getI18n(), true));
    }

    /**
     * Activates ContextOrganisationsOverview by name.
     */
    public void deleteOrganisationListener(IRequestCycle rcycle) {
        IPage nextPage = rcycle.getPage("ContextOrganisationsOverview");
        rcycle.activate(nextPage);
    }

    /**
     * Navigation back is delegated to the base page's goBack.
     */
    public void cancelListener(IRequestCycle rcycle) {
        goBack(rcycle);
    }

    /**
     * Service parameter 0 must be an Integer person id. ShowPerson's tab is set to null before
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
     * Returns the loaded organisation's persons, as given by its sorted accessor for the page
     * locale.
     */
    public List getEmployees() {
        return getOrganisation().getOrganisationPersonsSortedByInverseCommonName(getLocale(), true);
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
}

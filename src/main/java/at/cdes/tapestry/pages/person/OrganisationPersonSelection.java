/*
 * Backs a page where the logged-in user picks which organisation person to act as. Rendering sets
 * the tab session id. Selecting one reads the id from the first service parameter and clears the
 * network, project and sub-project context. It then updates the person and tab session for the new
 * choice and shows the Index page.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class OrganisationPersonSelection extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(OrganisationPersonSelection.class);

    public void pageBeginRender(PageEvent event){
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
        super.pageBeginRender (event);
        super.pageBeginRender (event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
    }

    public abstract OrganisationPerson getOrganisationPerson();

    public Person getLoginUser() {
        return getPersonOperations().getPerson(ImplContextHelper.getLoginPersonId());
    }

    public Integer getContextOrganisationPersonId() {
        return ImplContextHelper.getContextOrganisationPersonId();
    }

    public void organisationPersonSelected(IRequestCycle rcycle) {
        // Interpret service parameters:
        Integer desiredOrganisationPersonId = (Integer)rcycle.getServiceParameters()[0];

        // reset the context before switching the organisation person
        ImplContextHelper.setContextNetworkId(null);
        // All three context ids are cleared so nothing from the previous organisation person
        // carries over.
        ImplContextHelper.setContextProjectId(null);
        ImplContextHelper.setContextSubProjectId(null);

        getPersonOperations().updatePersonVariablesWithCurrentTabSession();
        getPersonOperations().updateTabSessionOnOrganisationPersonChange(desiredOrganisationPersonId);
        rcycle.activate("Index");
    }

    public boolean isOrganisationPersonCertified(){
      // True when getSignerCertificate, called with false as its second argument, returns any
      // certificate for this organisation person.
      return getCertificateOperations().getSignerCertificate (getOrganisationPerson().getId (), false) != null ? true : false;
    }

}

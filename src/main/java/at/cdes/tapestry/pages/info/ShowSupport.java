/*
 * Lists all support contacts and dispatches the list's actions. Create and edit hand a null id or
 * the chosen id to the EditSupport page and activate it. Delete removes a contact while staying on
 * this page. Mail opens InstantEmailPage with the contact's address and a subject prefilled. Each
 * listener that acts on one contact reads its id from the first service parameter. The list is
 * re-read on every render, so a deletion shows on the next render.
 */
package at.cdes.tapestry.pages.info;

import at.cdes.bo.data.network.Support;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.mail.InstantEmailPage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowSupport extends CDESBasePage 
{
    private static final Logger log = LoggerFactory.getLogger(ShowSupport.class);

    public abstract List getSupportContacts();

    public abstract void setSupportContacts(List supportContacts);

    public void pageBeginRender(PageEvent ev)
    {
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]." + getActiveContextString());

        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        validatePageAction(null);

        // The list is fetched fresh each render, so changes from the delete listener or from
        // EditSupport appear without holding a stale copy.
        setSupportContacts(getNetworkOperations().getAllSupportContacts());
        registerPage();
    }

    public void formListener(IRequestCycle rcycle)
    {
        EditSupport nextPage = (EditSupport) rcycle.getPage("EditSupport");
        // A null id makes EditSupport start with a blank Support instead of loading an existing
        // one.
        nextPage.setSupportId(null);
        rcycle.activate(nextPage);
    }

    public void editSupportContact(IRequestCycle rcycle)
    {
        // The first service parameter must be an Integer contact id; any other type fails the
        // cast.
        Integer supportId = (Integer) rcycle.getServiceParameters()[0];
        EditSupport nextPage = (EditSupport) rcycle.getPage("EditSupport");
        nextPage.setSupportId(supportId);
        rcycle.activate(nextPage);
    }

    public void deleteSupportContact(IRequestCycle rcycle){
        Integer supportId = (Integer) rcycle.getServiceParameters()[0];
        // The critical action is logged before the delete call, so the attempt is recorded even if
        // the delete throws.
        logCriticalAction(this.getClass().getSimpleName(),"delete support contact", "supportContactId="+supportId);
        getNetworkOperations().deleteSupportContact(supportId);
    }

    public void mailSupportContactSelected(IRequestCycle rcycle)
    {
        InstantEmailPage nextPage = (InstantEmailPage) rcycle.getPage("InstantEmailPage");
        Integer supportId = (Integer) rcycle.getServiceParameters()[0];
        // The contact is reloaded by id only to read its e-mail address and title for the mail
        // page.
        Support support = getNetworkOperations().getSupportContact(supportId);
        nextPage.initAddressMode(support.getEmail());
        // The translated template receives the contact title through %s. For example, a title
        // "Hardware" yields the translated "Anfrage zu Supportbereich: Hardware".
        nextPage.setSubject(fmt(getI18n().tr("Anfrage zu Supportbereich: %s"),support.getTitle()));
        rcycle.activate(nextPage);
    }


}

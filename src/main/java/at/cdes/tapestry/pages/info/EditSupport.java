/*
 * Edits one support contact. Each render loads the contact for the held id, or binds a new empty
 * Support when no id is set. The save listener inserts or updates that contact and stores the
 * returned id, so later renders reload the saved record and later saves update it.
 */
package at.cdes.tapestry.pages.info;

import at.cdes.bo.data.network.Support;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditSupport extends CDESBasePage
{
    private static final Logger log = LoggerFactory.getLogger(EditSupport.class);

    public abstract void setSupportContact(Support supportContact);

    public abstract Support getSupportContact();

    public abstract void setSupportId(Integer supportId);

    public abstract Integer getSupportId();

    public abstract String getSaveMode();

    public void pageBeginRender(PageEvent ev)
    {
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]." + getActiveContextString());

        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        validatePageAction(null);
        Integer curId = getSupportId();
        // A null id means a new contact, so a blank Support is bound to the form instead of a
        // lookup.
        if(curId == null){
            setSupportContact(new Support());
        }
        else {
            if(curId != null){
                Support support = getNetworkOperations().getSupportContact(curId);
                setSupportContact(support);
            }
        }
        registerPage();
    }

    public void saveSupportListener(IRequestCycle rcycle){
        Support support = getSupportContact();
        // Persisting runs for any mode whose text contains "save". An id that is already set
        // selects update; otherwise the contact is inserted.
        if(getSaveMode() != null && getSaveMode().contains("save")){
            if(getSupportId() != null){
                support = getNetworkOperations().updateSupportContact(support);
            }
            else {
                support = getNetworkOperations().insertSupportContact(support);
            }
            // Keeping the returned id makes the next render reload this record, and makes the next
            // save an update rather than a second insert.
            setSupportId(support.getId());
        }
        // Dropping the cached Support for this id makes the next lookup read the stored data. A
        // contact that still has no id is skipped.
        if(support.getId() != null)
            getSessionOptimizer().evictId(Support.class, support.getId());
        // Only the exact mode "save" keeps the user here. Any other mode, including null, returns
        // to the previous page.
        if(!"save".equals(getSaveMode()))
            goBack(rcycle);
    }



}

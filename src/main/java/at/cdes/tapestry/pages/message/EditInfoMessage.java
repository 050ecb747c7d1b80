/*
 * Creates or edits a single info message. Before activation, initNew or initEdit decides through
 * the message id whether pageBeginRender loads the stored message or starts a new InfoMessage.
 * formListener saves the form and stores the resulting id, then evicts it from the session
 * optimizer so the next render reloads it. It stays on the page only for the exact save mode
 * "save".
 */
package at.cdes.tapestry.pages.message;

import at.cdes.bo.data.message.InfoMessage;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple Page which allows the user to create a new info message
 * or to view and edit an existing one.
 */
public abstract class EditInfoMessage extends CDESBasePage
{
	private static final Logger log = LoggerFactory.getLogger(EditInfoMessage.class);

	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// A null action is passed to the base page check before the page is registered and the
		// message is loaded.
		validatePageAction(null);

		// restore page in page cache
		registerPage();

		if (getMessageId() != null)
			setMessage(getCommonOperations().getInfoMessage(getMessageId()));
		else
			setMessage(new InfoMessage());
	}
	/**
	 * form listener
	 * 
	 * @param cycle the request cycle
	 */
	public void formListener(IRequestCycle cycle)
	{
                // Any save mode containing "save" persists the form. Storing the returned id turns
                // a new message into an edit of the saved one on the next render.
                if (getSaveMode().contains("save")){
                    InfoMessage message = getCommonOperations().saveOrUpdateInfoMessage(getMessage());
                    setMessageId(message.getId());
                }

                // Evicting the cached instance makes the following pageBeginRender fetch the
                // stored state instead of a cached copy.
                if (getMessageId() != null)
                    getSessionOptimizer().evictId(InfoMessage.class, getMessageId());
		
                
                
                // Only the exact value "save" keeps the user on the page. Other values, including
                // ones that merely contain "save", save and then go back.
                if(!getSaveMode().equals("save"))
                    goBack(cycle);
		
	}

        /**
         * A null id makes pageBeginRender create a fresh InfoMessage.
         */
        public void initNew(){
            setMessageId(null);
        }

        public void initEdit(Integer id){
            setMessageId(id);
        }


	public abstract String getSaveMode();
        public abstract void setMessageId(Integer id);
	public abstract Integer getMessageId();
        public abstract InfoMessage getMessage();
	public abstract void setMessage(InfoMessage message);	
}

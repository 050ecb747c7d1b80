package at.cdes.tapestry.pages.message;

import at.cdes.bo.data.message.InfoMessage;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple Page which represents a list of all available info messages.
 * From here a new message can be created or an existing one can be edited.
 */
public abstract class InfoMessagesOverview extends CDESBasePage
{
	private static final Logger log = LoggerFactory.getLogger(InfoMessagesOverview.class);

	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}
	/**
	 * Lets the table keep only ids between requests and restore rows from them.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		public Object getPrimaryKey(Object objValue)
		{
			InfoMessage objLocale = (InfoMessage) objValue;
			return objLocale.getId();
		}

		/**
		 * Each lookup reloads the message by id, so the table shows current data rather than the
		 * rendered instance.
		 */
		public Object getValue(Object objPrimaryKey)
		{
			return getCommonOperations().getInfoMessage((Integer) objPrimaryKey);
		}
	}

	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		validatePageAction(null);

		// get all InfoMessages
		List<InfoMessage> mes = getCommonOperations().getInfoMessages();

		setInfoMessages(mes);

		// store page in page cache
		registerBasePage();
	}

	/**
	 * new Message action listener
	 * 
	 * @param cycle the request cycle
	 */
	public void newMessage(IRequestCycle cycle)
	{

		// initNew clears the id, so the edit page creates a new message instead of showing the
		// last edited one.
		EditInfoMessage page =(EditInfoMessage) cycle.getPage("EditInfoMessage");
		page.initNew();
		cycle.activate(page);

	}


        /**
	 * InfoMessage detail form action listener
	 * 
	 * @param cycle the request cycle
	 */
	public void editInfoMessage(IRequestCycle cycle)
	{
		// The first service parameter must be an Integer message id; any other type fails with a
		// ClassCastException.
		Integer id = (Integer)cycle.getServiceParameters()[0];
                EditInfoMessage page = (EditInfoMessage)cycle.getPage("EditInfoMessage");
		page.initEdit(id);
		cycle.activate(page);
	}

	public abstract void setInfoMessages(List<InfoMessage> messages);
}

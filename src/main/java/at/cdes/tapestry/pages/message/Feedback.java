/*
 * Lets an organisation person write a single feedback message. pageBeginRender uses the person set
 * through initOrganisationPersonMode, or else the context organisation person, and loads that
 * person's existing feedback or starts a new one. formListener attaches the person to the feedback
 * and saves it when the save mode contains "save". It navigates back unless the save mode is
 * exactly "save".
 */
package at.cdes.tapestry.pages.message;

import at.cdes.bo.data.message.FeedbackMessage;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple Page which allows the user to write and save a feedback.
 */
public abstract class Feedback extends CDESBasePage
{
	private static final Logger log = LoggerFactory.getLogger(Feedback.class);

	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());


                // Falls back to the context organisation person only when no id was set, so an id
                // from initOrganisationPersonMode takes precedence.
                if (getOrganisationPersonId() == null)
                    setOrganisationPersonId(ImplContextHelper.getContextOrganisationPersonId());

		// There is at most one lookup per person. A null result becomes a new empty feedback, so
		// getFeedback() is never null after rendering.
		FeedbackMessage f = getCommonOperations().getFeedbackByOrganisationPerson(getOrganisationPersonId());

                if (f != null)
                    setFeedback(f);
                else
                    setFeedback(new FeedbackMessage());

                // restore page in page cache
		registerPage();
                

		
	}
	/**
	 * form listener
	 * 
	 * @param cycle the request cycle
	 */
	public void formListener(IRequestCycle cycle)
	{
            // The organisation person is re-fetched and set on the feedback before saving, which
            // also binds a newly created feedback to its owner.
            if (getSaveMode().contains("save")){
                    OrganisationPerson op = getPersonOperations().getOrganisationPerson(getOrganisationPersonId());
                    getFeedback().setOrganisationPerson(op);
                    getCommonOperations().saveOrUpdateFeedbackMessage(getFeedback());
            }

            // Only the exact value "save" stays on the page. Any other value, including null, goes
            // back.
            if(!"save".equals(getSaveMode()))
                goBack(cycle);
		
	}

        public void initOrganisationPersonMode(Integer id){
            setOrganisationPersonId(id);
        }

        public abstract void setOrganisationPersonId(Integer orgPersonId);
        public abstract Integer getOrganisationPersonId();
        public abstract void setMessageId(Integer id);
	public abstract String getSaveMode();
	public abstract Integer getMessageId();
        public abstract FeedbackMessage getFeedback();
	public abstract void setFeedback(FeedbackMessage feedback);
}

/*
 * Lets the user sign a batch of tasks from their signature folder with one password and one
 * certificate. init stores the task ids, pageBeginRender loads task transfer objects for them to
 * display, and formListener logs each task and passes the same ids to
 * ReviewOperations.signSignatureFolder before going to the tasks overview.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.task.TaskTO;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IFormComponent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SignSignatureFolder extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(SignSignatureFolder.class);
	
	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		// The tasks are reloaded on each render for the context person and page locale, so the
		// list reflects the stored ids.
		List<TaskTO> tasks = getTaskOperations().getTaskTOs(getTaskIds(),
				ImplContextHelper.getContextOrganisationPersonId(), getLocale());
		setTasks(tasks);
	}
	
	public void formListener(IRequestCycle cycle) {
		IValidationDelegate delegate = getValidationDelegate();
		delegate.setFormComponent((IFormComponent) getComponent("passwordField"));
		delegate.recordFieldInputValue(null);

		// Only an exact "sign" mode signs; a wrong password sets the error and returns, so the
		// user stays on this page.
		if (getSaveMode() != null && getSaveMode().equals("sign")) {// sign
			if (delegate.getHasErrors()) {// validations failed
				return;
			}
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			
			// Builds one log line, e.g. two tasks give "{(1;2;3;name;result),
			// (4;5;6;name;result)}".
			String s = "User [" + getUserLogin() + "] is going to sign [" + getTasks().size() + "] tasks from his SignatureFolder (taskId;documentVersionId;projectParticipationId;taskName;realm): {";
			for (Iterator<TaskTO> it = getTasks().iterator(); it.hasNext();) {
				TaskTO entry = it.next();
				s += "(" + entry.getId() + ";" + entry.getDocumentVersionId() + ";" + entry.getProjectParticipationId() + ";" + entry.getName() + ";" + entry.getReviewResult() + ")";
				if (it.hasNext()) s += ", "; 
			}
			s += "}";
			log.info(s);
			
			try {
				ReviewOperations ro = super.getReviewOperations();
				ro.signSignatureFolder(getTaskIds(), ImplContextHelper.getContextOrganisationPersonId(), cert, getPassword(), getLocale());

			} catch (WrongPasswordException wpe) {
				log.error("Caught Exception: ", wpe);
				setError(wpe);
				return;
			}
		}

		// Any non-null mode leaves for TasksOverview, opening its "all" tab after signing; a null
		// mode stays on this page.
		if (getSaveMode() != null) {
			TasksOverview page = (TasksOverview)cycle.getPage("TasksOverview");
			if (getSaveMode().equals("sign")) {
				page.setTab("all");
			}
			cycle.activate(page);
		}
	}
	
	public void init(Collection taskIds) {
		setTaskIds(taskIds);
	}
	
	/**
	 * Returns an empty string for an entry that has no review date yet.
	 */
	public String getReviewDate() {
		Date act = getEntry().getReviewed();
		String res = ""; 
		if (act != null) {
			res = getDateFormat().format(act);
		}
		return res;
	}

	/**
	 * Tapestry supplies the implementations of these abstract accessors at runtime.
	 */
	public abstract String getSaveMode();

	public abstract String getPassword();

	public abstract void setTasks(Collection tasks);

	public abstract Collection getTasks();

	public abstract void setTaskIds(Collection taskIds);

	public abstract Collection getTaskIds();
	
	public abstract TaskTO getEntry();

}

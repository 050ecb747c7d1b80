/*
 * Lists the background service jobs queued for the current user, such as archive builds, and shows
 * their state, result, errors and size. pageBeginRender builds a static comparator once and
 * registers the page, then calls update(). update() loads the queued jobs, keeps only those the
 * user may see in the current context, sorts them and decides whether the client keeps reloading.
 * The template calls the per-row helpers with each JobInfo to render result, error, comment,
 * status and label text. formListener handles the refresh and goBack modes, and goBack restores
 * the context that initPreviousPageContext saved.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.file.CDESDataFile;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.service.ArchiveServiceJobInfo;
import at.cdes.bo.service.JobInfo;
import at.cdes.preview.api.HPGSError;
import at.cdes.service.ServiceInvocationQueue;
import at.cdes.service.exception.FileHandleException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ArchiveJobStatus;
import at.cdes.util.ImplContextHelper;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.clazzes.util.comparators.InvalidExpressionSyntaxException;
import org.clazzes.util.comparators.POJOComparatorFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class QueuedServiceInvocations extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(QueuedServiceInvocations.class);
    /**
     * Shared by all page instances and built once, using the locale of the first page that
     * renders; if the factory throws it stays null, and update() then leaves the list unsorted.
     */
    private static Comparator comp;

    /**
     * One static instance serves all requests, so the StringBuffer overload of format is
     * synchronized; DateFormat.format(Date) delegates to that overload, so plain format calls are
     * serialized too.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };


	@Override
	public void pageBeginRender(PageEvent event) {
		log.info("Page [" + getClass().getSimpleName()
				+ "] loaded by User [" + getUserLogin() + "].");

		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		if(comp==null){

			final Locale loc = this.getLocale();
			POJOComparatorFactory fac = new POJOComparatorFactory(loc);

			try {
				comp = fac.getComparator(JobInfo.class,"stored",false);
			} catch (InvalidExpressionSyntaxException e) {
				log.error("Caught Exception: ", e);
				log.error("Can't get comparator for class [" + JobInfo.class
						+ "]: " , e);
			}
		}



		// The page is registered before update(), so the job list and reload URL are set before
		// rendering goes on.
		registerPage();

		update();
	}

	/**
	 * Walks certificate, then organisation person, then person; a null id or any missing link
	 * yields an empty string instead of a name.
	 */
	public String getPersonFromCertId(Integer certId){
		if(certId==null){
			return "";
		}
		CDESCertificate cert = getCertificateOperations().getCertById(certId);
		if(cert==null){
			return "";
		}
		OrganisationPerson op = cert.getOrganisationPerson();
		if(op==null){
			return "";
		}
		Person p = op.getPerson();
		if(p==null){
			return "";
		}
		return p.getCommonName();
	}

	/**
	 * A job that has not ended gives "", a job that ended with a null result gives "ok", and a
	 * Throwable result gives the translated error text; any other result, such as a data file,
	 * gives "".
	 */
	public String getResultString(final JobInfo job){
		if (job.getEnded()==null){
			return "";
		}
		if (job.getResult()==null){
			return "ok";
		}
		if (job.getResult() instanceof Throwable){
			return getI18n().tr("Es ist ein Fehler aufgetreten.");
		}
		return  "";
	}

	public boolean hasDownload(final JobInfo job){
		return job.getResult() instanceof CDESDataFile;
	}

	public boolean hasError(final JobInfo job){
		// && binds tighter than ||, so either a Throwable result or a non-empty error list on an
		// archive job's status counts as an error.
		return job.getResult() instanceof Throwable ||
				job instanceof ArchiveServiceJobInfo &&
				((ArchiveServiceJobInfo)job).getStatus() != null &&
				!((ArchiveServiceJobInfo)job).getStatus().getErrorMessages().isEmpty();
	}

	/**
	 * Intended for rows where hasError is true: the last branch casts to ArchiveServiceJobInfo and
	 * reads its status without checks. Translated texts carry HTML markup, while exception
	 * messages and error strings are escaped before they are joined in.
	 */
	public String getErrorMessage(final JobInfo job){
		String ret = "";
		if (job.getResult() instanceof Throwable
				&& ((Throwable)job.getResult()).getCause() instanceof HPGSError){
			ret = getI18n().tr("Bei der grafischen Auswertung eines Planes ist ein Fehler aufgetreten, wahrscheinlich wird dieser Plan vom c.des-Renderdienst nicht korrekt interpretiert. <br/><br/><b>Fehlermeldung:</b><br/> ")
				    + escapeHtml(((Throwable) job.getResult()).getMessage());
		}
		else if (job.getResult() instanceof Throwable){
			ret = getI18n().tr("Beim Erstellen des Planarchivs ist ein Fehler aufgetreten.<br/><br/><b> Fehlermeldung:</b><br/> ") +
					escapeHtml(((Throwable) job.getResult()).getMessage());
		}
		else {
			// Lists each status error as an item and adds a note that the archive is still
			// downloadable when isDownloadPossible allows it.
			ret = getI18n().tr("Beim Erstellen des Planarchivs sind folgende Fehler aufgetreten:<br/>");
			ret += "<ul>";

			for (String err : ((ArchiveServiceJobInfo)job).getStatus().getErrorMessages()) {
				ret += "<li>" + escapeHtml(err) + "</li>";
			}
			ret += "</ul>";
			if (isDownloadPossible(job)) {
				ret += getI18n().tr("Das Planarchiv wurde trotz der aufgetretenen Fehler abgeschlossen und kann heruntergeladen werden. Es fehlen jedoch die in der Fehlermeldung beschriebenen Dateien.");
			}
		}
		return ret;
	}

	/**
	 * Only ended archive jobs get a comment: network and project lines when the project still
	 * exists, then the server path in parentheses, which is added even when the project is
	 * missing.
	 */
	public String getComment(final JobInfo job){
		if (job.getEnded()==null){
			return "";
		}
		String comment = "";
		if (job instanceof ArchiveServiceJobInfo) {
			Integer projectId = ((ArchiveServiceJobInfo)job).getProjectId();
			String path = ((ArchiveServiceJobInfo)job).getServerPath();
			if (projectId != null){
				Project prj = getProjectOperations().getProject(projectId);
				if (prj != null){
					comment += "<b>" + getI18n().tr("Netzwerk") + ":</b> " + escapeHtml(prj.getNetwork().getName()) + "<br>";
					comment += "<b>" + getI18n().tr("Projekt") + ":</b> " + escapeHtml(prj.getCode()) + " " + escapeHtml(prj.getName());
				}
			}
			if (path != null){
				comment += " (" + escapeHtml(path) + ")";
			}
		}
		return comment;
	}

	private static String escapeHtml(final String s) {
		if (s == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again; for example "<a&b>" becomes "&lt;a&amp;b&gt;". A null input returns null.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	public void formListener(final IRequestCycle rcycle) {
		if (getMode() != null && "refresh".equals(getMode())) {
			update();
		}
		if (getMode() != null && "goBack".equals(getMode())) {
			//restore Context
			Integer c[] = getPreviousPageContext();
			// The context is restored only when the saved array has exactly three entries, in the
			// network, project, subproject order written by initPreviousPageContext.
			if(c != null && c.length == 3){
				ImplContextHelper.setContextNetworkId(c[0]);
				ImplContextHelper.setContextProjectId(c[1]);
				ImplContextHelper.setContextSubProjectId(c[2]);
			}
			goBack(rcycle);
		}
	}

	private void update() {
		List<JobInfo> jobInfos = getQueuedArchiveServiceJobs();

		// Filter out entries that are not visible to the user or that are not in the current context
		List<JobInfo> validJobInfos = new ArrayList<JobInfo>();
		// Jobs without a certificate are always kept. All others are kept only when the
		// certificate's organisation person is the context person and there is either no project,
		// no context network, or the project lies in the context network.
		for(JobInfo jobInfo : jobInfos)
		{
			if(jobInfo.getCertificateId() == null)
			{
				validJobInfos.add(jobInfo);
				continue;
			}

			CDESCertificate cert  = this.getCertificateOperations().getCertById(jobInfo.getCertificateId());
			Project project = null;

			if(((ArchiveServiceJobInfo)jobInfo).getProjectId() != null)
				project = this.getProjectOperations().getProject(((ArchiveServiceJobInfo)jobInfo).getProjectId());

			if (cert != null && cert.getOrganisationPerson() != null
					&& cert.getOrganisationPerson().getId().equals(ImplContextHelper.getContextOrganisationPersonId())
					&& (project == null
					|| ImplContextHelper.getContextNetworkId() == null
					|| ImplContextHelper.getContextNetworkId().equals(project.getNetwork().getId())))
			{
				validJobInfos.add(jobInfo);
			}
		}

		jobInfos = validJobInfos;

		if (comp != null){
			Collections.sort(jobInfos, comp);
		}

		boolean foundOpenJob = false;
		if (jobInfos != null){
			for (JobInfo info : jobInfos) {
				if (info.getEnded()==null) {
					foundOpenJob = true;
					break;
				}
			}
		}
		// Any job with no end time keeps the client reloading this same page through the page
		// service link; when every job has ended, the "stopReloading" marker is set instead.
		if (foundOpenJob){
			setReloadURL(getRequestCycle().getEngine().getService("page").getLink(getRequestCycle(), null, new String[] { getPageName() }).getURL());
		} else {
			setReloadURL("stopReloading");
		}

		setJobInfos(jobInfos);
	}

	/**
	 * Works on the current row's JobInfo. Known method names map to translated labels, and any
	 * other name is returned unchanged. For delivery notes a positive job number is appended, for
	 * example 42 gives the label followed by " (Auftragsnr.: 42)".
	 */
	public String getTranslatedMethodName() {
		String methodName = getJobInfo().getMethodName();

		if(methodName.equals("getArchiveBulkDownload"))
		{
			return getI18n().tr("Planarchiv");
		}
		else if(methodName.equals("archiveProject"))
		{
			return getI18n().tr("Projektarchivierung");
		}
		else if(methodName.equals("getPlotOrderDeliveryNoteBulkDownload"))
		{
			long jobNumber = ((ArchiveServiceJobInfo)getJobInfo()).getJobNumber();

			String ret = getI18n().tr("Lieferscheine für Plotauftrag");

			if(jobNumber > 0)
				ret += " (" + getI18n().tr("Auftragsnr.") + ": " + jobNumber + ")";

			return ret;
		}
		else
		{
			return methodName;
		}
	}

	public void deleteJobInfo(final IRequestCycle cycle) {
		// The first service parameter is the job id. The file is deleted first, and the job entry
		// is removed only when that succeeded; a false result is turned into a
		// FileHandleException, so both failure paths log and show the same error.
		Integer id = (Integer) cycle.getServiceParameters()[0];
		ServiceInvocationQueue queue = (ServiceInvocationQueue) getCDESRequestCycle().getOperations("serviceInvocationQueueProxy");
		try {
			if (queue.deleteRecentJobInfoFile(id)) {
				queue.deleteRecentJobInfo(id);
			} else {
				throw new FileHandleException("Could not delete archive file.");
			}
		} catch (final FileHandleException e) {
			log.error("Caught Exception: ", e);
			setError(getI18n().tr("Beim Löschen der Datei ist ein Fehler aufgetreten."));
		}
	}

	public String getArchiveStatusString(final JobInfo job) {
		if (job instanceof ArchiveServiceJobInfo) {
			ArchiveJobStatus status = ((ArchiveServiceJobInfo)job).getStatus();

			// No status or zero total files gives "n.V.". A known archive size is shown in MB with
			// at most one fraction digit, for example 3670016 bytes / 1024 / 1024 = 3.5. Otherwise
			// zero packed files means still queued, and any other count is an integer percentage
			// capped at 100, for example 7 of 20 gives 35.
			if ((status == null) ||(status.getTotalFiles()==0)){
				return getI18n().tr("n.V.");
			} else if (status.getArchiveFileSize()>0){
				double size = status.getArchiveFileSize() / 1024.0 / 1024.0;
				NumberFormat formatter = NumberFormat.getInstance();
				formatter.setMaximumFractionDigits(1);
				return String.format(getI18n().tr("%s MB"), formatter.format(size));
			} else {
				if (status.getPackedFiles()==0) {
					return getI18n().tr("in Warteschlange");
				} else {
					int completed = status.getPackedFiles() * 100 / status.getTotalFiles();
					return "" + (completed <= 100 ? completed : 100) + getI18n().tr("% der Dateien verpackt");
				}
			}
		} else return "";
	}

	public boolean isDownloadPossible(final JobInfo job) {
		int maxSize = getMaximumArchiveDownloadSize();
		// A maximum of 0 means no limit. Otherwise the size is compared in MB, so with a maximum
		// of 100 an archive of 104857600 bytes (100.0 MB) is still allowed. Expects an archive job
		// with a status.
		if ( maxSize == 0) return true;
		ArchiveJobStatus status = ((ArchiveServiceJobInfo)job).getStatus();
		double size = status.getArchiveFileSize() / 1024.0 / 1024.0;
		return size <= maxSize;
	}

	public String getI18n4jsResources(){
		List<String> resources = new ArrayList<String>();
		resources.add("Es ist ein Fehler aufgetreten! Die Fehlermeldung konnte nicht angezeigt werden!");
		resources.add("Fehlerbeschreibung");
		resources.add("Abbrechen");
		resources.add("Weiter");

		// These German keys are translated and handed to the client script under the name
		// "i18nResources".
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	public void initPreviousPageContext() {
		// The array order (network, project, subproject) must match the indices that formListener
		// reads back in goBack mode.
		Integer [] ctx = new Integer[]{
				ImplContextHelper.getContextNetworkId(),
				ImplContextHelper.getContextProjectId(),
				ImplContextHelper.getContextSubProjectId()
		};

		setPreviousPageContext(ctx);
	}

	/**
	 * Abstract page properties that Tapestry implements; jobInfos holds the filtered, sorted list
	 * that update() produced.
	 */
	public abstract void setJobInfos(List<JobInfo> jobInfos);

	public abstract List<JobInfo> getJobInfos();

	/**
	 * The job of the row currently being rendered; getTranslatedMethodName depends on it.
	 */
	public abstract JobInfo getJobInfo();

	public abstract String getMode();

	public abstract void setReloadURL(String reloadURL);

	public abstract void setPreviousPageContext(Integer[] id);

	public abstract Integer[] getPreviousPageContext();
}

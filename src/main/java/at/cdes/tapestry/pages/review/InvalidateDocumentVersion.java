/*
 * Tapestry page that loads a document version and its review cycle, decides which of the cycle's
 * invalidation and deletion options the current user may choose, and carries out the chosen one
 * with a signature. pageBeginRender resolves the action name that passes validation, requires a
 * signer certificate outside rewinds, and stores the allowed options through abstract property
 * accessors. invalidateDocumentVersion runs on submit. It finds a signer under one of three rights
 * and rejects a missing choice or a repeated invalidation. It then looks up the chosen option in
 * the list stored during rendering and hands it to ReviewOperations. The document version id must
 * therefore be set before the page renders, and the options list must be filled before a submit is
 * processed.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnectionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.date.HolidayCalculator;
import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Seite zum Ungültigerklären bzw. Löschen einer DocumentVersion.
 */
public abstract class InvalidateDocumentVersion extends CDESBasePage
{
	/** Logger for this class. */
	private static final Logger log = LoggerFactory.getLogger(InvalidateDocumentVersion.class);
	
	/**
	 * Runs before each render and also while a form rewinds. The version is stored before the
	 * context ids are checked, so a missing sub-project or project id throws NoIdException after
	 * setDocumentVersion has already run.
	 */
	public void pageBeginRender(final PageEvent ev)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		final ReviewOperations ro = getReviewOperations();
		final DocumentVersion version = ro.getDocumentVersion(getDocumentVersionId());
		setDocumentVersion(version);
		// The cycle is reached through the version's current node and cell, and every option
		// offered below comes from this cycle.
		final ReviewCycle cycle = version.getActualReviewCycleNode().getReviewCycleCell().getReviewCycle();
		if (ImplContextHelper.getContextSubProjectId() == null)
		{
			throw new NoIdException(2);
		}
		if (ImplContextHelper.getContextProjectId() == null)
		{
			throw new NoIdException(2);
		}

		final ObjectOperations op = getObjectOperations();
		// rop is the released object planner for the document's planner within the active object
		// list of the context sub-project. It may be null, which the document-invalidation check
		// below allows for by also checking the project.
		final ReleasedObjectPlanner rop = op.getReleasedObjectPlannerFromList(version.getDocument().getObjectPlanner().getId(), op.getActiveObjectList(ImplContextHelper.getContextSubProjectId()).getId());

		try
		{
			final String action = "invalidateDocument";

			// An action name already set by the request is kept unless it is absent or contains
			// "reviewProtocoll", so a page reached from the review protocol is validated as
			// "invalidateDocument".
			if (((CDESRequestCycle) getRequestCycle()).getActionName() == null || ((CDESRequestCycle) getRequestCycle()).getActionName().contains("reviewProtocoll"))
			{
				((CDESRequestCycle) getRequestCycle()).setActionName(action);
			}
			validatePageAction(rop);
		}
		catch (ActionValidationException e)
		{
			// Falls die Validierung fehlschlägt, werden nacheinander weitere Aktionsnamen geprüft
			((CDESRequestCycle) getRequestCycle()).setActionName("invalidateDocumentOPContext");
			// If "invalidateDocumentOPContext" also fails, "invalidateDocumentVersion" is tried
			// last. Its ActionValidationException is not caught and leaves pageBeginRender.
			try
			{
				validatePageAction(rop);
			}
			catch (ActionValidationException e1)
			{
				((CDESRequestCycle) getRequestCycle()).setActionName("invalidateDocumentVersion");
				validatePageAction(rop);
			}
		}

		if (!getRequestCycle().isRewinding()) // Beim Rewinden wird die Überprüfung ausgelassen
		{
			// Outside a rewind, a missing signer certificate for the context organisation person
			// stops rendering. Submission fetches the same certificate again.
			final CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			if (cert == null)
			{
				throw new NoCertificateException();
			}
		}

		registerPage();

		// An as-built reference blocks the version-invalidation and deletion options. It also
		// replaces the "no options" error with its own description.
		final boolean isAsBuiltReferenced = ro.isAsBuiltReferenced(getDocumentVersionId());

		// Options are appended in the order version invalidation, document invalidation, version
		// deletion. Any one that needs authorization sets the single page-wide flag.
		final List options = new ArrayList();
		// is it possible to invalidate a documentVersion
		if (cycle.getDocumentVersionInvalidationOption() != null && !version.isInvalidated() && !version.isDeleted() && !version.isReleasedNegative() && !isAsBuiltReferenced)
		{
			if (cycle.getDocumentVersionInvalidationOption().isAuthorizationNeeded())
			{
				setAuthorizationNeeded(true);
			}
			options.add(cycle.getDocumentVersionInvalidationOption());
		}

		// is it possible to invalidate a document
		if (cycle.getDocumentInvalidationOption() != null && ((rop != null && getActionValidator().checkAction("invalidateDocument", rop) && !version.isInvalidatedAll())
				|| (getActionValidator().checkAction("invalidateDocument", getProjectOperations().getProject(ImplContextHelper.getContextProjectId())) && !version.isInvalidatedAll())))
		{
			// Reached when the cycle has a document invalidation option and the version is not
			// invalidatedAll. In addition, "invalidateDocument" must be allowed either on rop, if
			// present, or on the context project.
			if (cycle.getDocumentInvalidationOption().isAuthorizationNeeded())
			{
				setAuthorizationNeeded(true);
			}
			options.add(cycle.getDocumentInvalidationOption());
		}
		// is it possible to delete a documentVersion
		if (cycle.getDocumentVersionDeletedOption() != null && !version.isDeleted() && !isAsBuiltReferenced)
		{
			// Holders of deleteDocumentVersion on the context project get the deletion option
			// without any time or review check. Everyone else is considered only if the current
			// cell marks versions as deletable.
			if (getActionValidator().checkActionId("deleteDocumentVersion", ImplContextHelper.getContextProjectId(), Project.class, ImplContextHelper.getContextOrganisationPersonId()))
			{
				if (cycle.getDocumentVersionDeletedOption().isAuthorizationNeeded())
				{
					setAuthorizationNeeded(true);
				}
				options.add(cycle.getDocumentVersionDeletedOption());
			}
			else
			{
				if (version.getActualReviewCycleNode().getReviewCycleCell().isDocumentVersionDeletable())
				{
					// Working days between upload and now are counted with the active project's
					// holiday calendar.
					final HolidayCalculatorFactory fac = getTaskOperations().getHolidayCalculatorFactory();
					final HolidayCalculator holicalc = fac.getInstance(getActiveProject());
					final Calendar uploaded = Calendar.getInstance();
					uploaded.setTime(version.getUploaded());
					final Calendar now = Calendar.getInstance();
					final int workingDaysBetween = holicalc.getWorkingDaysBetween(uploaded, now);

					// When isStatusA is true (status 8), both time branches are skipped and
					// isInTime stays true. Zero working days also leaves isInTime true.
					final boolean isStatusA = (version.getStatus() == 8);
					boolean isInTime = true;
					if (workingDaysBetween == 1 && !isStatusA) // TA wurde gestern hochgeladen
					{
						// Example with one working day between upload and now: uploaded at 14:20,
						// now 15:10, so hoursBetween is 14 - 15 = -1. On different weekdays
						// daysBetween is nonzero and isInTime becomes false. Uploaded at 14:20 and
						// now 14:10, hoursBetween is 0 and minutesBetween is 20 - 10 = 10, so
						// isInTime stays true.
						final int hoursBetween = uploaded.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.HOUR_OF_DAY);
						final int daysBetween = uploaded.get(Calendar.DAY_OF_WEEK) - now.get(Calendar.DAY_OF_WEEK);
						if (hoursBetween < 0 && daysBetween != 0)
						{
							isInTime = false;
						}
						else if (hoursBetween == 0)
						{
							final int minutesBetween = uploaded.get(Calendar.MINUTE) - now.get(Calendar.MINUTE);
							if (minutesBetween < 0 && daysBetween != 0)
							{
								isInTime = false;
							}
						}
					}
					else if (workingDaysBetween > 1 && !isStatusA) // TA wurde vor mindestens 2 Tagen hochgeladen
					{
						// Two or more working days since the upload rule out deletion unless
						// isStatusA is true.
						isInTime = false;
					}

					boolean hasPosResults = false;
					if (isInTime)
					{
						// Even within the time limit, deletion is refused once any node result of
						// the current cell for this version holds a position result. The loop
						// stops at the first one found.
						final ReviewCycleCellResult res = getReviewOperations().getReviewCycleCellResult(version.getActualReviewCycleNode().getReviewCycleCell().getId(), version.getId());
						final Collection<ReviewCycleNodeResult> nodeResults = res.getReviewCycleNodeResults().values();
						for (final ReviewCycleNodeResult nodeRes : nodeResults)
						{
							if (nodeRes.getReviewCycleNodePositionResults().size() > 0)
							{
								hasPosResults = true;
								break;
							}
						}

						if (!hasPosResults)
						{
							if (cycle.getDocumentVersionDeletedOption().isAuthorizationNeeded())
							{
								setAuthorizationNeeded(true);
							}
							options.add(cycle.getDocumentVersionDeletedOption());
						}
					}

					if (hasPosResults || !isInTime)
					{
						// This description is set only when the time or review check failed. A
						// non-deletable cell leaves no description.
						setDeleteDocumentVersionDescription(getI18n().tr("Die Option 'Upload widerrufen' kann NICHT ausgewählt werden, da entweder bereits Prüfungen vorhanden sind, der Plan sich im Status 'freigegeben' befindet oder seit dem Uploadzeitpunkt mehr als 1 AT (24h) vergangen ist."));
					}
				}
			}
		}
		else if (isAsBuiltReferenced)
		{
			// Reached when the deletion option is absent or the version is deleted, and the
			// version is also referenced as-built.
			setDeleteDocumentVersionDescription(getI18n().tr("Die Option 'Upload widerrufen' bzw. 'Status X' kann NICHT ausgewählt werden, da Referenzen auf diese Version (z.B. Bestandsplanung) existieren."));
		}

		if (options.isEmpty() && !isAsBuiltReferenced)
		{
			// With an as-built reference, an empty list shows only the reference description, not
			// this error.
			setError(getI18n().tr("Es konnten keine Optionen ermittelt werden."));
		}
		// invalidateDocumentVersion later searches this stored list for the selected option id.
		setReviewCycleResultOptions(options);
	}

	/**
	 * Validierung des eingeloggten Users, sofern berechtigt wird die DocumentVersion mit der gewählten Option
	 * ungültig erklärt.
	 * 
	 */
	public void invalidateDocumentVersion(final IRequestCycle cycle)
	{
		// Only a saveMode containing "sign" submits. Any other mode, including null, navigates
		// back.
		if (getSaveMode() != null && getSaveMode().contains("sign"))
		{
			final ReviewOperations ro = getReviewOperations();

			// Look for a signer with one of the invalidation rights
			ProjectParticipant signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "invalidateDocumentVersion");
			// Signers are tried in the order invalidateDocumentVersion, invalidateDocument,
			// deleteDocumentVersion, and the first one found is used.
			if (signer == null)
			{
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "invalidateDocument");
			}
			if (signer == null)
			{
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(), "deleteDocumentVersion");
			}
			// The certificate is read before the signer checks and passed unchanged to the
			// invalidation call.
			final CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);

			if (signer == null)
			{
				log.error("No signer was found to invalidate the DocumentVersion with id =" + getDocumentVersion().getId());
				setError(getI18n().tr("Sie besitzen nicht die notwendigen Rechte, um diese Aktion durchzuführen."));
				return;
			}

			if (getReviewCycleResultOptionId() == null)
			{
				log.info("No ResultOption was selected");
				setError(getI18n().tr("Bitte wählen Sie eine Aktion aus!"));
				return;
			}

			// When the check reports true, it has already activated the ErrorPage, so nothing else
			// happens here.
			if (checkIsDocumentVersionAlreadyInvalidated())
			{
				return;
			}

			try
			{
				ReviewCycleResultOption option = null;
				final DocumentVersion dv = getReviewOperations().getDocumentVersion(getDocumentVersionId());
				final ReviewCycleNodeResult oldRes = getReviewOperations().getReviewCycleNodeResult(dv.getActualReviewCycleNode(), dv);
				final Integer oldResId = oldRes != null ? oldRes.getId() : null;
				// The options are searched by id in the order pageBeginRender stored them, and the
				// first match is taken.
				for (int i = 0; i < getReviewCycleResultOptions().size(); i++)
				{
					if (((ReviewCycleResultOption) getReviewCycleResultOptions().get(i)).getId().equals(getReviewCycleResultOptionId()))
					{
						option = (ReviewCycleResultOption) getReviewCycleResultOptions().get(i);
						break;
					}
				}
				// A missing authorization checkbox is rejected here only when the version status
				// is 2. Otherwise the checkbox value is just recorded on the option.
				if (option.isAuthorizationNeeded() && !getAuthorizationCheckBox() && dv.getStatus() == 2)
				{
					// this case only occurs if something went wrong with the client-side-validation.
					log.info("Client-side check for authorization checkbox failed!");
					setError(getI18n().tr("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!"));
					return;
				}
				option.setAuthorized(getAuthorizationCheckBox());
				boolean reactivateLastReleasedVersion = false;
				// Reactivating the last released version is requested only when the user enabled
				// reactivation and the option's version status is 7.
				if (isWithReactivation() && option.getDocumentVersionStatus() != null && option.getDocumentVersionStatus().intValue() == 7)
				{
					reactivateLastReleasedVersion = true;
				}
				// A WrongPasswordException or any other FrontendException from this call is shown
				// as a page error, and the page stays open. On success the user goes to the first
				// page.
				final DocumentVersion version = ro.invalidateDocumentVersion(this.getDocumentVersionId(), getComment(), signer, option, getPassword(), cert, false, reactivateLastReleasedVersion);

				ro.getReviewCycleNodeResult(version.getActualReviewCycleNode(), version);

				this.goFirst(cycle);
			}
			catch (final WrongPasswordException e)
			{
				log.error("Caught Exception: ", e);
				setError(e);
			}
			catch (final FrontendException e)
			{
				log.error("Caught Exception: ", e);
				setError(e);
			}
			return;
		}
		else
		{
			goBack(cycle);
		}
	}

	/**
	 * The first service parameter must be an Integer id, which ReviewProtocoll.init receives
	 * before that page is activated.
	 */
	public void openReviewProtocoll(final IRequestCycle cycle)
	{
		final ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
		page.init((Integer) cycle.getServiceParameters()[0]);
		cycle.activate(page);
	}

	public Integer getActiveObjectPlannerReleaseId()
	{
		// Uses the active sub-project's active object list, whereas pageBeginRender uses the list
		// of the context sub-project id. getId is called directly on the lookup result.
		return getObjectOperations().getReleasedObjectPlannerFromList(getDocumentVersion().getDocument().getObjectPlanner().getId(), getActiveSubProject().getActiveObjectList().getId()).getId();
	}

	public abstract String getPassword();

	public abstract void setReviewCycleResultOptions(List options);

	public abstract List getReviewCycleResultOptions();

	public abstract Integer getReviewCycleResultOptionId();

	public abstract String getComment();

	public abstract void setComment(String comment);

	public abstract void setDocumentVersionId(Integer documentVersionId);

	public abstract Integer getDocumentVersionId();

	public abstract String getSaveMode();

	public abstract DocumentVersion getDocumentVersion();

	public abstract void setDocumentVersion(DocumentVersion documentVersion);

	public abstract boolean getAuthorizationCheckBox();

	public abstract void setAuthorizationNeeded(boolean authorizationNeeded);

	public abstract void setDeleteDocumentVersionDescription(String description);

	/**
	 * This method checks, if the selected option equals the last-found validation-option in the database.
	 * This is to prevent users to invalidate a DocumentVersion multiple times or even invalidating a new documentVersion
	 * by pressing the back-button in the browser
	 * 
	 * @return true if an ErrorPage should be shown and the documentVersion-invalidation should not be executed.
	 */
	public boolean checkIsDocumentVersionAlreadyInvalidated()
	{
		// The last element of getAllDocumentVersions, taken in its iteration order, is compared by
		// id with getLastDocumentVersion. When they differ, the repeat check is skipped and the
		// invalidation proceeds.
		final DocumentVersion lastDocumentVersion = getDocumentVersion().getDocument().getLastDocumentVersion();
		final List<DocumentVersion> allVersions = new ArrayList<DocumentVersion>(getDocumentVersion().getDocument().getAllDocumentVersions());
		final DocumentVersion lastUploadedVersion = allVersions.get(allVersions.size() - 1);
		if (!lastUploadedVersion.getId().equals(lastDocumentVersion.getId()))
		{
			// The last uploaded version is not the last document version; the check is skipped
			return false;
		}
		// The latest position results of this version are looked up for the option values -9, -10
		// and -11.
		final ReviewCyclePositionResult statusUResult = getReviewOperations().getLastReviewCyclePositionResultByOptionValue(getDocumentVersion().getId(),
				-9);
		final ReviewCyclePositionResult statusXResult = getReviewOperations().getLastReviewCyclePositionResultByOptionValue(getDocumentVersion().getId(),
				-10);
		final ReviewCyclePositionResult uploadCancelledResult = getReviewOperations().getLastReviewCyclePositionResultByOptionValue(getDocumentVersion().getId(),
				-11);
		final ReviewCycleResultOption selectedResultOption = getReviewOperations().getReviewCycleResultOption(getReviewCycleResultOptionId());
		// Choosing value -9 is blocked only by an existing -9 result, while any other choice is
		// blocked by any of the three. Example: with only a -10 result, choosing -9 passes, but
		// choosing -11 is refused.
		if ((selectedResultOption.getValue() == -9 && statusUResult != null)
				|| (selectedResultOption.getValue() != -9 && (statusXResult != null || statusUResult != null || uploadCancelledResult != null)))
		{
			StringBuilder errorLog = new StringBuilder("User with organisationPersonId=[")
					.append(ImplContextHelper.getContextOrganisationPersonId()).append("] tried ")
					.append("to invalidate a DocumentVersion multiple times (likely by using the browser's back-button) ")
					.append("Value of selected option=[").append(selectedResultOption.getValue()).append("], already found options ")
					.append("of this documentVersion are:");
			errorLog.append((statusUResult != null ? "-9; " : ""));
			errorLog.append((statusXResult != null ? "-10; " : ""));
			errorLog.append((uploadCancelledResult != null ? "-11; " : ""));
			log.info(errorLog.toString());

			ErrorPage errPage = (ErrorPage) getCDESRequestCycle().getPage("ErrorPage");
			// Found option names are joined as -9, then -11, then -10, separated by " / ". With -9
			// and -10 results this gives "<-9 name> / <-10 name>". With -10 and -11 it gives "<-11
			// name> / <-10 name>".
			errPage.setNonRollbackError(String.format(getI18n().tr("Beim Versuch, den Plan mit der Option \"%s\" ungültig zu erklären ist ein Fehler aufgetreten! Dieser Plan wurde bereits mit der Option \"%s\" für ungültig erklärt!"),
					selectedResultOption.getName(),
					(statusUResult != null ? statusUResult.getReviewCycleResultOption().getName() : "")
							+ (statusUResult != null && (uploadCancelledResult != null || statusXResult != null) ? " / " : "")
							+ (uploadCancelledResult != null ? uploadCancelledResult.getReviewCycleResultOption().getName() : "")
							+ (statusXResult != null && uploadCancelledResult != null ? " / " + statusXResult.getReviewCycleResultOption().getName() : (statusXResult != null ? statusXResult.getReviewCycleResultOption().getName() : ""))));
			getCDESRequestCycle().activate(errPage);
			// True tells invalidateDocumentVersion to stop, since the ErrorPage is already active.
			return true;
		}
		return false;
	}

	public String getI18n4jsResources()
	{
		// The first string matches the server-side authorization error text, so client-side script
		// can show the same message. All three strings go to I18n4jsHelper with the page
		// translator under the name "i18nResources".
		final List<String> resources = new ArrayList<String>();
		resources.add("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * Decides if the reactivation option is enabled in the frontend.
	 * This is the case if the selected option is the documentVersionDeletedOption of the reviewCycle
	 * and the source documentVersion of the cell connection result has the status 4, 12 or 10.
	 * 
	 * @return true or false
	 */
	public boolean isWithReactivationOption()
	{
		final ReviewCycle cycle = getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell().getReviewCycle();
		if (cycle.getDocumentVersionDeletedOption() != null && cycle.getDocumentVersionDeletedOption().getId().equals(getReviewCycleResultOption().getId()))
		{
			// When no cell connection result exists for this version, no reactivation is offered.
			final ReviewCycleCellConnectionResult rccconnectionResult = getReviewOperations().getReviewCycleCellConnectionResultByDocumentVersion(getDocumentVersionId());
			if (rccconnectionResult != null)
			{
				return (rccconnectionResult.getSourceDocumentVersion().getStatus() == 4
						|| rccconnectionResult.getSourceDocumentVersion().getStatus() == 12 || rccconnectionResult.getSourceDocumentVersion().getStatus() == 10);
			}
		}
		return false;
	}

	public Document getDocument()
	{
		// Returns the last released or impl document, falling back to the document of the documentVersion.
		Document releasedOrImplDocument = getDocumentVersion().getDocument();
		if (releasedOrImplDocument instanceof DocumentImpl)
		{
			releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
		}
		return releasedOrImplDocument != null ? releasedOrImplDocument : getDocumentVersion().getDocument();
	}

	public abstract boolean isWithReactivation();

	public abstract ReviewCycleResultOption getReviewCycleResultOption();

}

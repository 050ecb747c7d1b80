/*
 * Serves an AJAX request for one task with an HTML fragment that reports the task's deadline
 * status and, for document-bound tasks, its review progress. service() reads the task id, project
 * id and a Boolean surveillance flag from the link parameters and looks up the backend operations.
 * If a document version is found, it first embeds a review-status graphic built by renderSvg, then
 * dispatches on the task's type to builders that each return a fieldset of HTML. All day counts
 * come from the project's holiday calculator as working days. The instance fields usePDCStartDate
 * and pdcOperations are set in service() and must be set before the builders read them.
 */
package at.cdes.tapestry.services;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.bo.data.task.AttachedReviewTaskDone;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.ReviewCycleEntryTask;
import at.cdes.bo.data.task.ReviewCycleEntryTaskDone;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewTaskDone;
import at.cdes.bo.data.task.ReviewableTaskDone;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.SelectCellConnectionTaskDone;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.date.HolidayCalculator;
import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.bo.plot.SimpleBoundingBox;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.SvgOperations;
import at.cdes.service.TaskOperations;
import at.cdes.tapestry.CDESEngine;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.svg.SvgContainer;
import at.cdes.tapestry.components.svg.SvgContainerCache;
import at.cdes.tapestry.components.svg.SvgKit;
import at.cdes.tapestry.i18n.I18nFactory;
import at.cdes.tapestry.util.PopupByteArrayHTMLWriter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.UserAgentHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.apache.tapestry.IComponent;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.IEngineServiceView;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.html.HTMLWriter;
import org.apache.tapestry.request.ResponseOutputStream;
import org.xnap.commons.i18n.I18n;

public class TaskDetailsService extends AbstractService {

    /** The SimpleDateFormat for formating dates in the task details. */
    public static final DateFormat df = new SimpleDateFormat("yyyy-MM-dd") {
        // The synchronized override makes calls on this single static instance run one at a time,
        // because SimpleDateFormat keeps internal state while formatting; DateFormat.format(Date)
        // routes through this method.
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };

    /* The logger for this class. */
    static Logger logger = Logger.getLogger(TaskDetailsService.class);
        
    /** The height of the SVG graphic. */
    public static final int height = 200;
    /** The width of the SVG graphic. */
    public static final int width = 800;

    /**
     * Copied from the project in service() and read in evalReviewCycleDetails to choose which date
     * the review-cycle deadline is compared against.
     */
    private boolean usePDCStartDate;
    /**
     * Looked up in service() on each request and used by evalReviewTask, so evalReviewTask must
     * only run after service() has set it.
     */
    private PlanDeliverCatalogueOperations pdcOperations;

    public ILink getLink(IRequestCycle cycle, IComponent component, Object[] parameters) {
        // The parameters must be ordered as service() reads them: task id, project id, then the
        // surveillance-tab Boolean.
        return constructLink(cycle, getName(), null, parameters, true);
    }

    /**
     * Errors never propagate to the caller: any Throwable thrown inside the try block is logged
     * and answered with an error wrapper instead of the fragment.
     */
    public void service(IEngineServiceView view, IRequestCycle cycle, ResponseOutputStream ros) throws ServletException, IOException {
        TaskOperations taskOperations = (TaskOperations) ((CDESRequestCycle)cycle).getOperations("taskOperationsProxy");
        ProjectOperations projectOperations = (ProjectOperations) ((CDESRequestCycle)cycle).getOperations("projectOperationsProxy");
        pdcOperations = (PlanDeliverCatalogueOperations) ((CDESRequestCycle)cycle).getOperations("planDeliverCatalogueOperationsProxy");
        HolidayCalculatorFactory hfac = (HolidayCalculatorFactory) ((CDESRequestCycle)cycle).getOperations("holidayCalculatorFactory");

        Locale locale = ImplContextHelper.getLocale();
        I18n i18n = I18nFactory.getI18n(locale);

        try {
            Object[] parameters = getParameters(cycle);
            // Parameter positions are fixed: index 1 is the project id, index 0 the task id and
            // index 2 the Boolean flag; a wrong type or order fails the cast and lands in the
            // catch block.
            Project project =  projectOperations.getProject((Integer)parameters[1]);
            HolidayCalculator holiCalc = hfac.getInstance(project);
            Task task = taskOperations.getTask((Integer)parameters[0]);
            Boolean isSurveillanceTab = (Boolean)parameters[2];

            DocumentVersion documentVersion = null;
            // Only these two task kinds yield a document version; for every other kind it stays
            // null and no graphic is drawn.
            if(task instanceof DocumentVersionTask) {
                documentVersion = ((DocumentVersionTask)task).getDocumentVersion();
            } else if(task instanceof ReviewCycleEntryTaskDone) {
                documentVersion = ((ReviewCycleEntryTaskDone)task).getReviewCycleEntryResult().getDocumentVersion();
            }
            
            // Written here so that evalReviewCycleDetails, reached through evalTaskDetails below,
            // sees this project's setting.
            usePDCStartDate = project.isUsePDCStartDateForTasks();

            StringBuffer xmlOutput = new StringBuffer();
            xmlOutput.append("<span>");

            //Only show graphic if we do have a documentVersion
            if(documentVersion != null) {
                xmlOutput.append("<h2>"+i18n.tr("Prüfstatus grafisch")+":</h2>");
                xmlOutput.append("<span>");
                xmlOutput.append(renderSvg(cycle, documentVersion.getId()));
                xmlOutput.append("</span>");
            }

            // The builders return strings, so the whole fragment is assembled in memory and
            // written in one go.
            xmlOutput.append("<span>" +
                    evalTaskDetails(
                            task,
                            i18n,
                            holiCalc,
                            (CDESRequestCycle)cycle,
                            project.getId(),
                            isSurveillanceTab.booleanValue()
                    )
                    + "</span>");
            xmlOutput.append("</span>");

            ros.setContentType("text/html");
            // The fragment is encoded as UTF-8 so that non-ASCII text from the translations
            // survives in the response body.
            ros.write(xmlOutput.toString().getBytes("UTF-8"));
            ros.flush();

        } catch (Throwable e) {
            logger.error("Error during rendering of TaskDetails:", e);
            ros.setContentType("text/html");
            // The message is wrapped by makeAjaxError in an XML error element rather than in the
            // span layout of the normal response.
            ros.write(makeAjaxError(cycle, i18n.tr("<b>Beim Erstellen der Detailansicht ist ein Fehler aufgetreten.</b>")).toString().getBytes("UTF-8"));
            ros.flush();
        }
    }

    //	Returns an xml string to print as ajax response
    private StringBuffer makeAjaxError(IRequestCycle cycle, String msg) {
        StringBuffer xmlOutput = new StringBuffer();
        xmlOutput.append("<?xml version='1.0' encoding='UTF-8'?>");
        xmlOutput.append("<error>");
        xmlOutput.append(msg);
        xmlOutput.append("</error>");

        return xmlOutput;
    }

    /**
     * Constructs a String that contains the given parameters.
     */
    public String constructServiceParameterString(Object[] params)
    {
        // A null array yields an empty string; for example {5, 7} yields "&sp=5&sp=7", one "&sp="
        // pair per element in array order.
        if(params == null) {
            return "";
        }

        StringBuffer s = new StringBuffer();
        for(int i=0;i<params.length;i++)
        {
            s.append("&sp=");
            s.append(params[i]);
        }
        return s.toString();
    }


    /**
     * Returns the name of this service.
     */
    public String getName()
    {
        // This name is also what getLink passes to constructLink, so the built URL routes back to
        // this service.
        return "TaskDetailsService";
    }

    /**
     * Checks the task types in this order and the first match wins; the done variants all go
     * through evalDoneTask, and any other type gets a fixed translated notice instead of details.
     */
    private String evalTaskDetails(Task task, I18n i18n, HolidayCalculator holidayCalculator, CDESRequestCycle cycle, Integer projectId, boolean isSurveillanceTab) {
        if(task instanceof ReviewTask) {
            return evalReviewTask((ReviewTask)task, i18n, holidayCalculator, cycle, projectId, isSurveillanceTab);
        } else if(task instanceof SelectCellConnectionTask) {
            return evalCellConnectionTask((SelectCellConnectionTask) task, i18n, holidayCalculator);
        } else if(task instanceof ReviewCycleEntryTask) {
            return evalReviewCycleEntryTask((ReviewCycleEntryTask) task, i18n, holidayCalculator);
        } else if(task instanceof ReviewCycleEntryTaskDone ||
                task instanceof ReviewTaskDone ||
                task instanceof AttachedReviewTaskDone ||
                task instanceof SelectCellConnectionTaskDone) {
            return evalDoneTask(task, i18n, holidayCalculator);
        } else {
            return i18n.tr("Für diese Art von Aufgabe existiert keine Detailansicht");
        }
    }

    /**
     * Combines the generic deadline fieldset with the review-cycle fieldset, after choosing the
     * end date the review cycle is measured against.
     */
    private String evalReviewTask(ReviewTask task, I18n i18n, HolidayCalculator holidayCalculator, CDESRequestCycle cycle, Integer projectId, boolean isSurveillanceTab) {
        StringBuffer sb = new StringBuffer();
        String taskDetails = evalTaskDetails(task, i18n, holidayCalculator);
        if(taskDetails != null) {
            sb.append(taskDetails);
        }

        Object document = task.getDocumentVersion().getDocument();
        Calendar overallEndDate = Calendar.getInstance();
        // When the subproject has an active document list, the released copy of this document from
        // that list replaces the task's own document as the source of the end date.
        DocumentList releasedDocumentList = ((Document) document).getDocumentList().getSubProject().getActiveDocumentList();
        if(releasedDocumentList != null) {
            document = pdcOperations.getReleasedDocumentFromList(task.getDocumentVersion().getDocument().getId(), releasedDocumentList.getId());
        }
        // Falls back to the task's overall end date when the released document is missing or has
        // no end date; if there is no active list, the task's own document supplies the date.
        if(document != null && ((Document) document).getEndDate() != null) {
            overallEndDate.setTime(((Document) document).getEndDate());
        } else {
            // No document or no end date found - use overall end date of reviewTask
            overallEndDate = task.getOverallEndDate();
        }

        String reviewCycleDetails = evalReviewCycleDetails(overallEndDate, task, cycle, i18n, holidayCalculator, isSurveillanceTab);
        if(reviewCycleDetails != null) { sb.append(reviewCycleDetails); }

        return sb.toString();
    }

    /**
     * Only the generic deadline fieldset is shown for this task type.
     */
    private String evalCellConnectionTask(SelectCellConnectionTask task, I18n i18n, HolidayCalculator holidayCalculator) {
        StringBuffer sb = new StringBuffer();
        String taskDetails = evalTaskDetails(task, i18n, holidayCalculator);
        if(taskDetails != null) { sb.append(taskDetails); }
        return sb.toString();
    }

    /**
     * Like evalCellConnectionTask, this type gets only the generic deadline fieldset.
     */
    private String evalReviewCycleEntryTask(ReviewCycleEntryTask task, I18n i18n, HolidayCalculator holidayCalculator) {
        StringBuffer sb = new StringBuffer();
        String taskDetails = evalTaskDetails(task, i18n, holidayCalculator);
        if(taskDetails != null) { sb.append(taskDetails); }
        return sb.toString();
    }

    /**
     * Any exception while computing or formatting is caught and replaced by a translated error
     * line, so one bad task date cannot abort the whole response.
     */
    private String evalTaskDetails(Task task, I18n i18n, HolidayCalculator holidayCalculator) {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("<fieldset style='width:770px;'><legend style='font-weight:bold;font-size:13px;'>"+ i18n.tr("Aufgabenstatus") +":</legend>");

            // The difference runs from today to the task's end date; the branches below read 0 as
            // due today, positive values as days remaining and negative values as days late.
            int taskDiff = holidayCalculator.getWorkingDaysBetween(Calendar.getInstance(), task.getEndDate());

            sb.append("<b>");
            if (taskDiff == 0) {
                sb.append(i18n.tr("Die Aufgabe ist heute zu erledigen."));
            } else if (taskDiff == 1) {
                sb.append(i18n.tr("Die Aufgabe ist in 1 Tag zu erledigen."));
            } else if (taskDiff == -1) {
                sb.append(i18n.tr("Die Aufgabe ist 1 Tag verspätet."));
            } else if (taskDiff > 1) {
                sb.append(String.format(i18n.tr("Die Aufgabe ist in %s Tagen zu erledigen."), taskDiff));
            } else {
                // The negative count is flipped for display, so -4 is shown as 4 days late.
                sb.append(String.format(i18n.tr("Die Aufgabe ist %s Tage verspätet."), ((taskDiff * (-1)))));
            }

            sb.append("</b><br/>" + i18n.tr("Termin der Aufgabe:") + " " + df.format(task.getEndDate().getTime()) + "<br/></fieldset><br/>");
            return sb.toString();

        } catch (Exception e) {
            logger.error("Caught Exception: ", e);
            return i18n.tr("Bei der Auswertung der Aufgabendetails ist ein Fehler aufgetreten.") + "<br/>";
        }
    }

    /**
     * Returns an empty string when the task has no done date, so callers can append the result
     * unconditionally.
     */
    private String evalTaskDoneDetails(Task task, I18n i18n, HolidayCalculator holidayCalculator) {
        Calendar doneDate = task.getDoneDate();
        if(doneDate == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<fieldset style='width:770px;'><legend style='font-weight:bold;font-size:13px;'>"+ i18n.tr("Erledigungsstatus") +":</legend>");
        // The difference runs from the done date to the end date, with negative values read as
        // late completion.
        int taskDiff = holidayCalculator.getWorkingDaysBetween(doneDate, task.getEndDate());

        sb.append("<b>" + i18n.tr("Termin der Aufgabe:") +"</b> " + df.format(task.getEndDate().getTime()) + "<br/>");
        sb.append("<b>" + i18n.tr("Erledigungsdatum:") +"</b> " + df.format(doneDate.getTime()) + "<br/>");

        // Zero and every positive value fall to the on-time branch; only -1 and below are reported
        // as late, for example -3 as 3 days late.
        if (taskDiff < -1) {
            sb.append("<b>" + i18n.tr("Erledigungsstatus:") +"</b> " + String.format(i18n.tr("Die Aufgabe wurde um %s Tage zu spät erledigt."), (taskDiff * (-1))));
        } else if (taskDiff == -1) {
            sb.append("<b>" + i18n.tr("Erledigungsstatus:") +"</b> " + i18n.tr("Die Aufgabe wurde um 1 Tag zu spät erledigt."));
        } else {
            sb.append("<b>" + i18n.tr("Erledigungsstatus:") +"</b> " + i18n.tr("Die Aufgabe wurde fristgerecht erledigt."));
        }

        return sb.toString();
    }

    /**
     * Builds the review-status fieldset: open positions in the current node, schedule deviation
     * against overallEndDate, suggested actions when the remaining node durations no longer fit,
     * and optionally the participants with open work.
     */
    private String evalReviewCycleDetails(Calendar overallEndDate, DocumentVersionTask task, CDESRequestCycle cycle, I18n i18n, HolidayCalculator holidayCalculator, boolean withSurveillance) {
        DocumentVersion dv = task.getDocumentVersion();
        ReviewOperations rop = (ReviewOperations) cycle.getOperations("reviewOperationsProxy");
        ReviewCycleOperations rcop = (ReviewCycleOperations)cycle.getOperations("reviewCycleOperationsProxy");

        //Get ReviewCycleNodeResult of the current task
        ReviewCycleNodeResult actualReviewCycleNodeResult = rop.getReviewCycleNodeResult(dv.getActualReviewCycleNode(), dv);

        ReviewCycleNodeInstanceRelease rcniRel = rcop.getLatestReviewCycleNodeInstanceRelease(dv.getActualReviewCycleNodeInstance().getId());
        // Positions come from the latest release of the current node instance, and results from
        // the node result of the document's current node; the two collections are matched up
        // below.
        List<ReviewCyclePosition> positions = new ArrayList<ReviewCyclePosition>(rcniRel.getReviewCyclePositions().values());
        List<ReviewCyclePositionResult> positionResults = new ArrayList<ReviewCyclePositionResult>(actualReviewCycleNodeResult.getReviewCycleNodePositionResults().values());

        // # open positions = # positions - # signed positions
        int unsignedPositionResults = positions.size();
        // Starts from the position count and subtracts each result that has a signature and whose
        // result option is missing, has no document-version status, or has a status other than 7
        // and 4. Example: 3 positions and two signed results, one of them with status 4, leave 2
        // open.
        for(ReviewCyclePositionResult res : positionResults) {
            if(res.getSignature() != null && (res.getReviewCycleResultOption() == null || res.getReviewCycleResultOption().getDocumentVersionStatus() == null ||
                    (res.getReviewCycleResultOption().getDocumentVersionStatus() != 7 && res.getReviewCycleResultOption().getDocumentVersionStatus() != 4))) {
                unsignedPositionResults--;
            }
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<fieldset style='width:770px;'><legend style='font-weight:bold;font-size:13px;'>");
        sb.append(i18n.tr("Prüfstatus") + " - " + i18n.tr("Derzeitiger Aufenthalt:"));
        // Cell and node names pass through localisation and then escapeText before being placed in
        // the legend markup.
        sb.append(" " + escapeText(TapestryI18nHelper.getLocalizedString(dv.getActualReviewCycleNode().getReviewCycleCell().getName())) + " - " + escapeText(TapestryI18nHelper.getLocalizedString(dv.getActualReviewCycleNode().getName())));
        sb.append("</legend>");

        Calendar tasksOverallEndDate;
        // With the project's PDC start-date setting and a task overall end date, that date is
        // compared with the review-cycle deadline; otherwise today is compared.
        if(usePDCStartDate && task.getOverallEndDate() != null) {
            tasksOverallEndDate = task.getOverallEndDate();
        } else {
            tasksOverallEndDate = Calendar.getInstance();
        }

        // Positive values mean ahead of the target, negative values late, and zero on target, as
        // the branches below spell out.
        int reviewCycleDiff = holidayCalculator.getWorkingDaysBetween(tasksOverallEndDate, overallEndDate);
        sb.append("<b>");
        if (reviewCycleDiff == 0) {
            sb.append(i18n.tr("Der Prüflauf ist im SOLL."));
        } else if (reviewCycleDiff == 1) {
            sb.append(i18n.tr("Der Prüflauf ist 1 Tag vor dem SOLL."));
        } else if (reviewCycleDiff == -1) {
            sb.append(i18n.tr("Der Prüflauf ist 1 Tag verspätet."));
        } else if (reviewCycleDiff > 1) {
            sb.append(String.format(i18n.tr("Der Prüflauf ist %s Tage vor dem SOLL."), reviewCycleDiff));
        } else {
            sb.append(String.format(i18n.tr("Der Prüflauf ist %s Tage verspätet."), ((reviewCycleDiff * (-1)))));
        }
        sb.append("</b><br/>" + i18n.tr("Termin des Prüflaufs:") + " " + df.format(overallEndDate.getTime()) + "<br/>");

        // A failure in the action calculation is reported inline and logged, and the open-position
        // count and participant list are still written after it.
        try {
            //Calculate days until dueDate of reviewCycle
            ReviewCycleNodeInstance actualReviewCycleNodeInstance = rcop.getReviewCycleNodeInstance(dv.getActualReviewCycleNodeInstance().getId());

            ReviewCycleCellInstance reviewCycleCellInstance = actualReviewCycleNodeInstance.getReviewCycleCellInstance();
            List<ReviewCycleNodeInstance> nodeInstances = reviewCycleCellInstance.getReviewCycleNodeInstancesSortedByPosition();

            ReviewCycleCellResult reviewCycleCellResult = actualReviewCycleNodeResult.getReviewCycleCellResult();
            reviewCycleCellResult.getReviewCycleNodeResultsSortedByPosition(true);

            //Calculate days the active node has left
            Calendar activeNodeResultArrivalDate = Calendar.getInstance();
            activeNodeResultArrivalDate.setTime(actualReviewCycleNodeResult.getDocumentArrivalDate());

            // Working days the document has already spent in the current node, counted from its
            // arrival date up to today.
            int activeNodeTimePassed = holidayCalculator.getWorkingDaysBetween(
                    activeNodeResultArrivalDate,
                    Calendar.getInstance()
            );

            // Remaining normal and minimum time in the current node, each clamped below at zero.
            // Example: duration 5, minimum 3 and 4 days passed give 1 and 0.
            int activeNodeActualTimeLeft = actualReviewCycleNodeInstance.getDuration() - activeNodeTimePassed;
            int activeNodeActualMinTimeLeft = actualReviewCycleNodeInstance.getDurationMin() - activeNodeTimePassed;

            if(activeNodeActualTimeLeft < 0) {
                activeNodeActualTimeLeft = 0;
            }
            if(activeNodeActualMinTimeLeft < 0) {
                activeNodeActualMinTimeLeft = 0;
            }

            int daysUntilOverallEnddate = holidayCalculator.getWorkingDaysBetween(Calendar.getInstance(), overallEndDate);

            //Calculate sum of target durations of the following nodes
            int targetMinRestDuration = 0;
            int targetRestDuration = 0;
            boolean actualNodePassed = false;
            // Sums normal and minimum durations of the nodes that follow the current one in
            // position order, skipping nodes without positions; earlier nodes and the current node
            // itself are not added, and if the current node is not in the list nothing is summed.
            for(ReviewCycleNodeInstance nodeInst : nodeInstances) {
                if(nodeInst.getId().equals(actualReviewCycleNodeInstance.getId())) {
                    actualNodePassed = true;
                } else {
                    if(actualNodePassed) {
                        if(!nodeInst.getReviewCyclePositions().isEmpty()) {
                            targetRestDuration += nodeInst.getDuration();
                            targetMinRestDuration += nodeInst.getDurationMin();
                        }
                    }
                }
            }

            // Acts only when the normal remaining time overruns the deadline. If the minimum times
            // still fit, a shortened deadline is suggested; otherwise the deadline is reported as
            // unreachable. Example: 10 days left, following nodes 8 normal and 5 minimum, current
            // node 3 and 1: 11 exceeds 10 and 6 is below 10, so the task should finish 10 - 5 = 5
            // working days from today.
            if(targetRestDuration + activeNodeActualTimeLeft > daysUntilOverallEnddate) {
                if(targetMinRestDuration + activeNodeActualMinTimeLeft < daysUntilOverallEnddate) {
                    Calendar newDeadline = holidayCalculator.addWorkingDays(Calendar.getInstance(), daysUntilOverallEnddate - targetMinRestDuration);
                    sb.append(i18n.tr("Maßnahmen") + ": ");
                    sb.append(i18n.tr("Der Endtermin des Prüflaufs ist durch verkürzte Prüfzeiten einzuhalten.")+ " ");

                    sb.append(String.format(i18n.tr("Die Aufgabe sollte bis zum %s erledigt werden."), df.format(newDeadline.getTime())));
                    sb.append("<br/>");
                } else {
                    sb.append(i18n.tr("Maßnahmen") + ": ");
                    sb.append(i18n.tr("Der Endtermin des Prüflaufs ist nicht mehr einzuhalten.") + "<br/>");
                }
            }

        } catch(Exception e) {
            sb.append(i18n.tr("Beim Berechnen der möglichen Maßnahmen ist ein Fehler aufgetreten.") + "<br/>");
            logger.error("Could not evaluate possible actions for belated reviewCycle:", e);
        }

        // Picks the singular or plural sentence by position count; both fill in the open count and
        // the total.
        sb.append(String.format(positions.size() == 1 ?
                i18n.tr("Im aktuellen Knoten ist %s von %s Prüfung offen.") : i18n.tr("Im aktuellen Knoten sind %s von %s Prüfungen offen."),
                unsignedPositionResults, positions.size()));
        sb.append("<br/>");

        try {
            //List participations whose positions are not all signed
            if(withSurveillance) {
                sb.append("<br/><b>" + i18n.tr("Projektteilnehmer mit offenen Aufgaben") + ":</b><br/>");
                // Keyed by participation id, so a participation holding several positions is
                // listed at most once.
                HashMap<Integer, ProjectParticipation> participationsWithPositions = new HashMap<Integer, ProjectParticipation>();
                for(ReviewCyclePosition pos : positions) {
                    participationsWithPositions.put(pos.getProjectParticipation().getId(), pos.getProjectParticipation());
                }

                // For each participation, the realms of its own positions are compared with the
                // realms it has signed results for; it is listed when the count of its position
                // realms exceeds the count of signed realms.
                for(Integer ppId : participationsWithPositions.keySet()) {
                    HashMap<Integer, Realm> totalRealms = new HashMap<Integer,Realm>();
                    HashMap<Integer, Realm> signedRealm = new HashMap<Integer, Realm>();
                    // A position's realm counts as signed when any result from this participation
                    // in that realm carries a signature.
                    for(ReviewCyclePosition pos : positions) {
                        if(pos.getProjectParticipation().getId().equals(ppId)) {
                            totalRealms.put(pos.getRealm().getId(), pos.getRealm());
                        }
                        for(ReviewCyclePositionResult posRes : positionResults) {
                            if(posRes.getProjectParticipant().getParticipation().getId().equals(ppId) && posRes.getRealm().getId().equals(pos.getRealm().getId())) {
                                if(posRes.getSignature() != null) {
                                    signedRealm.put(pos.getRealm().getId(), pos.getRealm());
                                }
                            }
                        }
                    }

                    if((totalRealms.size() - signedRealm.size()) > 0) {
                        // The listed name is the organisation and inverse common name of the
                        // participation's main participant, both escaped for HTML.
                        OrganisationPerson responsible = participationsWithPositions.get(ppId).getMainParticipant().getOrganisationPerson();
                        sb.append("- " + escapeText(responsible.getOrganisation().getName()) + " (" + escapeText(responsible.getPerson().getInverseCommonName()) + ") <br/>");
                    }
                }
            }

        } catch(Exception e) {
            sb.append(i18n.tr("Bei der Auswertung der Projektteilnehmer mit offenen Aufgaben ist ein Fehler aufgetreten.") + "</br>");
            logger.error("Could not evaluate projectParticipations with unfinished tasks:", e);
        }

        sb.append("</fieldset><br/>");
        return sb.toString();
    }

    /**
     * Reviewable done tasks get one block per position result followed by the done-date fieldset;
     * the other two done types get only the done-date fieldset, and anything else yields an empty
     * string.
     */
    private String evalDoneTask(Task task, I18n i18n, HolidayCalculator holidayCalculator) {
        StringBuffer sb = new StringBuffer();

        if(task instanceof ReviewableTaskDone) {
            sb.append("<fieldset style='width:770px;'><legend style='font-weight:bold;font-size:13px;'>");
            // String.valueOf turns a null display name into the text "null", so escapeText never
            // receives null here.
            sb.append(escapeText(String.valueOf(task.getDisplayName())));
            sb.append("</legend>");

            Calendar doneDate = task.getDoneDate();
            if(doneDate != null) {
                sb.append("<b>" + i18n.tr("Erledigt am") + "</b>: " + df.format(doneDate.getTime()) + "</br>");
            }

            Collection<ReviewCyclePositionResult> positionResults = null;
            // A reviewable done task of neither known subtype drops the header already built and
            // returns an empty string.
            if(task instanceof ReviewTaskDone) {
                positionResults = ((ReviewTaskDone)task).getReviewCyclePositionResults().values();
            } else if(task instanceof AttachedReviewTaskDone) {
                positionResults = ((AttachedReviewTaskDone)task).getReviewCyclePositionResults().values();
            } else {
                //Unknown reviewable task type, so stop processing and return empty String
                return "";
            }

            for(ReviewCyclePositionResult posRes : positionResults) {
                sb.append("<b>" + i18n.tr("Fachbereich") + "</b>: " + escapeText(String.valueOf(posRes.getRealm().getCode())) + " " + escapeText(String.valueOf(posRes.getRealm().getName())) + "</br>");
                if(posRes.getReviewCycleResultOption() != null) {
                    sb.append("<b>" + i18n.tr("Ergebnis") + "</b>: ");
                    // A result option that finishes the cell is rendered in red; other options are
                    // shown in plain text.
                    if(posRes.getReviewCycleResultOption().isFinishCell()) {
                        sb.append("<span style='color:red'>" + escapeText(String.valueOf(posRes.getReviewCycleResultOption().getName())) + "</span></br>");
                    } else {
                        sb.append(escapeText(String.valueOf(posRes.getReviewCycleResultOption().getName())) + "</br>");
                    }
                }
                // The comment block appears only for a non-null, non-empty comment and sits in two
                // floated divs beside its label.
                if(posRes.getComment() != null && !posRes.getComment().isEmpty()) {
                    sb.append("<div style='width:100px;float:left'><b>" + i18n.tr("Prüfbemerkung") + "</b>:</div>");
                    sb.append("<div style='width:600px;float:left'>" + escapeText(posRes.getComment()) + "</div>");
                }
                sb.append("<br/><br/>");
            }

            sb.append("</fieldset><br/>");
            sb.append(evalTaskDoneDetails(task, i18n, holidayCalculator));

            return sb.toString();

        } else if(task instanceof ReviewCycleEntryTaskDone || task instanceof SelectCellConnectionTaskDone) {
            return evalTaskDoneDetails(task, i18n, holidayCalculator);
        } else {
            return "";
        }
    }

    /**
     * Renders the review protocol of the document version as SVG, stores it in the shared SVG
     * cache under this request's cycle id and returns markup that loads it through the SvgService
     * link. Any failure is logged and null is returned.
     */
    private String renderSvg(IRequestCycle cycle, Integer dvId) {
        try {
            CDESEngine cdesEngine = (CDESEngine) cycle.getEngine();
            Global global = (Global) cdesEngine.getGlobal();
            SvgContainerCache svgCache = (SvgContainerCache) global.getBean("svgContainerCache");

            SvgContainer svgData = new SvgContainer();
            PopupByteArrayHTMLWriter writer = new PopupByteArrayHTMLWriter();

            CDESRequestCycle cc = (CDESRequestCycle)cycle;
            SvgOperations svgSvc = (SvgOperations)cc.getOperations("svgOperationsProxy");
            cc.getOperations("holidayCalculatorFactory");

            // The service renders at the default size; the size and origin stored below can be
            // overridden by attributes left on the request cycle.
            SvgDataContainer svgDataCont = svgSvc.renderReviewProtocoll(height, width, dvId);
            SvgKit.setBoundingBoxToCycle(cycle, svgDataCont.getBox());
            writer.printRaw(svgDataCont.getSvgData());

            writer.close();

            // A stored width or height is used only if it is positive and smaller than the
            // default, and is then removed so it is not reused; otherwise the default 800 by 200
            // applies.
            Integer actualWidth = (Integer) cycle.getAttribute("at.cdes.tapestry.components.svg::width");
            if (actualWidth != null && actualWidth > 0 && actualWidth < width) {
                svgData.setWidth(actualWidth);
                cycle.removeAttribute("at.cdes.tapestry.components.svg::width");
            } else {
                svgData.setWidth((double) width);
            }
            Integer actualHeight = (Integer) cycle.getAttribute("at.cdes.tapestry.components.svg::height");
            if (actualHeight != null && actualHeight > 0 && actualHeight < height) {
                svgData.setHeight(actualHeight);
                cycle.removeAttribute("at.cdes.tapestry.components.svg::height");
            } else {
                svgData.setHeight((double) height);
            }

            // A bounding box found on the cycle takes precedence: it sets the lower-left origin
            // and replaces width and height with its extents, then is removed from the cycle.
            SimpleBoundingBox box = (SimpleBoundingBox) cycle.getAttribute("at.cdes.tapestry.components.svg::boundingbox");
            if (box != null) {
                svgData.setLlx(box.getLlx());
                svgData.setLly(box.getLly());
                svgData.setWidth(box.getUrx() - box.getLlx());
                svgData.setHeight(box.getUry() - box.getLly());
                cycle.removeAttribute("at.cdes.tapestry.components.svg::boundingbox");
            }
            svgData.setSvgData(writer.getBytes(), writer.getPopupBytes());

            // All graphics rendered in one request share one cycle id, which is created once per
            // tab session and kept on the cycle for later calls.
            Long cycleId = (Long) cycle.getAttribute("at.cdes.tapestry.components.svg::cycleId");
            String tabSessionId = TapestryContextHelper.getTabSessionId();

            if (cycleId == null) {
                cycleId = svgCache.getNextCycleId(tabSessionId);
                cycle.setAttribute("at.cdes.tapestry.components.svg::cycleId", cycleId);
            }

            // A null index means the cache no longer accepts the container, which is turned into
            // an IOException and ends in the catch block.
            Long index = svgCache.putContainer(cycleId, tabSessionId, svgData);

            if(index == null) {
                throw new IOException("SVG cache time out before end of page render.");
            }

            Object[] args = new Object[]{cycleId, index};
            // The URL carries the cycle id and the cache index so that SvgService can fetch
            // exactly this container.
            String svcUrl = cycle.getEngine().getService("SvgService").getLink(cycle, null, args).getURL();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            HTMLWriter wr = new HTMLWriter(baos);

            // Browsers that the User-Agent header marks as not SVG-capable get an img tag pointing
            // to the same URL; others get an embed tag typed as SVG. Both use the final size
            // truncated to whole pixels.
            if (!UserAgentHelper.isSvgCapable(cycle.getRequestContext().getRequest().getHeader("User-Agent"))) {

                wr.beginEmpty("img");
                wr.attribute("src", svcUrl);
                wr.attribute("width", (int)svgData.getWidth());
                wr.attribute("height", (int)svgData.getHeight());
                wr.attribute("border", 0);
                wr.attribute("alt", "PNG Grafik");
            } else {
                wr.beginEmpty("embed");
                wr.attribute("src", svcUrl);
                wr.attribute("type", "image/svg+xml");
                wr.attribute("width", (int)svgData.getWidth());
                wr.attribute("height", (int)svgData.getHeight());
            }


            wr.flush();
            wr.close();
            baos.flush();
            return baos.toString();
        } catch (Throwable e) {
            logger.error("Grafik konnte nicht generiert werden", e);
            return null;
        }
    }

    /**
     * Ampersands are replaced first so the entities added afterwards are not escaped again; for
     * example "a<b & c" becomes "a&lt;b &amp; c". The text must not be null, which is why some
     * callers wrap values in String.valueOf.
     */
    public String escapeText(String text) {
        text = text.replaceAll("&", "&amp;");
        text = text.replaceAll("\"", "&quot;");
        text = text.replaceAll("<", "&lt;");
        text = text.replaceAll(">", "&gt;");
        return text;
    }
}

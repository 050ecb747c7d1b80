/*
 * Renders the status of one review task, loaded by the `taskId` parameter, either as an HTML span
 * or as plain text when `getPdf()` is true. `renderComponent` resolves the task's document, object
 * planner, subproject, project and released plan-deliver-catalogue entry. It then builds three
 * fragments (node progress, cycle status, actions) with the private `eval*` helpers, which share
 * one working-day `HolidayCalculator` and the active released object list. The fragments live in
 * instance fields that are cleared at the start of every render. Any exception is caught and
 * written into the output as the exception class name.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.ReleasedDocument;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentTask;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.date.HolidayCalculator;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.TaskOperations;
import at.cdes.tapestry.pages.CDESBasePage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowDocumentTaskStatus extends AbstractComponent{

 	/**
 	 * Request-cycle attribute key that is removed after each successful render.
 	 */
 	private static final String ATTRIBUTE_NAME = "at.cdes.tapestry.components.ShowDocumentTaskStatus";

    protected static final Logger logger = Logger.getLogger(ShowDocumentTaskStatus.class);
    /**
     * CSS class names that `evalDivClass` picks for urgency levels 0 to 3; they are written as the
     * span's class.
     */
    static String URGENCY_NORMAL = "URGENCY_NORMAL"; 
    static String URGENCY_DELAYED_NODE = "URGENCY_DELAYED_NODE";
    static String URGENCY_DELAYED_CYCLE = "URGENCY_DELAYED_CYCLE";
    static String URGENCY_DELAYED_HOPELESS = "URGENCY_DELAYED_HOPELESS";
    /**
     * A date formatter used to format dates
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    
	// Casual parameters
    public abstract Integer getTaskId();
 	
    /**
     * Per-render HTML fragments; they are reset at the top of `renderComponent` so that a reused
     * component instance never shows text from the previous task.
     */
    private String  divColor; 
	private String divClass;
    private String cycleStatus;
    private String nodeProgress;
    private String actions;
    
    /**
     * When true, the output is plain text: tags are stripped by `removeHtmlTags`, and
     * `evalCycleStatus` skips HTML escaping of node names.
     */
    public abstract boolean getPdf();
	
    protected void renderComponent(IMarkupWriter writer,IRequestCycle cycle)
    {
        logger.info("start of rendering for task with id=["+getTaskId()+"]");
        try {
        	divColor = "";
        	divClass = "";
    		cycleStatus = "";
    		nodeProgress = "";
    		actions = "";
    		TaskOperations to= ((CDESBasePage)getPage()).getTaskOperations();
            PlanDeliverCatalogueOperations po = ((CDESBasePage)getPage()).getPlanDeliverCatalogueOperations();
    		Task task = to.getTask(getTaskId());

        	DocumentVersionTask dTask = null;
        	Document doc=null;
        	DocumentVersion version = null;
        	ObjectPlanner objectPlanner=null;
        	// Stays -1 for a `DocumentTask`, which `evalDivClass` maps to `URGENCY_NORMAL`.
        	int urgency=-1;
        			
        	// Any `Task` that is not a `DocumentTask` is cast to `DocumentVersionTask`; another
        	// subtype would throw `ClassCastException`, which ends in the catch block below.
        	if (task instanceof DocumentTask) {
        		DocumentTask aTask = (DocumentTask)task;
        		doc = aTask.getDocument();
        		objectPlanner= aTask.getObjectPlanner();
        	} else {
        		DocumentVersionTask aTask = (DocumentVersionTask)task;
        		version = aTask.getDocumentVersion();
        		doc = version.getDocument();
        		objectPlanner= aTask.getObjectPlanner();
        		urgency= aTask.getUrgency();
        		dTask = aTask;
        	}
    		SubProject subProject= objectPlanner.getObject().getObjectList().getSubProject();
    		Project project= subProject.getProject();
    		ReleasedObjectList objectList = subProject.getActiveObjectList();
    		ReleasedDocumentList documentList = subProject.getActiveDocumentList();
    		ReleasedDocument releasedDocument = null;
    		
    		// Without an active document list, `releasedDocument` stays null and the cycle status
    		// shows "n/a bis n/a" as target dates.
    		if (documentList != null)
    			releasedDocument= po.getReleasedDocumentFromList(doc.getId(),documentList.getId());

    		
    		project.getLocalisation();

    		HolidayCalculator hcalc = to.getHolidayCalculatorFactory().getInstance(project);
    		
            if (task instanceof DocumentVersionTask)
   			{
    			// An empty or null task list for the version is treated as a finished review, and
    			// fixed text is shown instead of computed status.
    			List<DocumentVersionTask> tasks = to.getTasksOfDocumentVersion(version.getId());
    			if (tasks != null && ! tasks.isEmpty()) {
        			// This first call's result is discarded; it is made so that an overdue task
        			// gets its urgency and optimal deadline refreshed before `urgency` is read on
        			// the next line.
        			evalCycleStatus(version, releasedDocument, dTask, 
         				hcalc, project, objectList);    				
	    			urgency = dTask.getUrgency();
	    			divClass = evalDivClass(urgency);
	            	nodeProgress = evalNodeProgress(task, hcalc, objectList);
	            	// Second call rebuilds the text; if the deadline is still overdue it
	            	// regenerates deadlines again.
	            	cycleStatus = evalCycleStatus(version, releasedDocument, dTask, 
	            				hcalc, project, objectList);
	            	actions = evalActions(version, dTask, hcalc, urgency);
    			} else {
    				divClass = "STATUS_FINISHED";
	            	nodeProgress = "<br>Prüfung abgeschlossen";
	            	cycleStatus = "";
	            	actions = "";
    			}
   			}
   			else {
   				// For a plain `DocumentTask`, `actions` stays empty, and passing null version and
   				// task makes `evalCycleStatus` output only the target-deadline lines.
   				divClass = evalDivClass(urgency);
	            nodeProgress = evalNodeProgress(task, hcalc, objectList);
		        cycleStatus = evalCycleStatus(null, releasedDocument, null, 
		            				hcalc, project, objectList);
   			}

            
		    if (! getPdf()) {		    	
		    	writer.begin("span");
		    	// The span id is the document id, so each rendered document status can be
		    	// addressed in the page.
		    	writer.attribute("id",doc.getId().toString());
		    	writer.attribute("class",divClass);
		    	writer.printRaw(nodeProgress);
		    	writer.printRaw(cycleStatus);
		    	writer.printRaw(actions);
		    	writer.end();

		    	// The body is rendered only in HTML mode; PDF output contains just the three text
		    	// fragments.
		    	renderBody(writer, cycle);		        // render the component's body
		    }
		    else {
		    	writer.print(removeHtmlTags(nodeProgress));
		    	writer.println();
		    	writer.print(removeHtmlTags(cycleStatus));
		    	writer.println();
		    	writer.print(removeHtmlTags(actions));
		    }
		    // Reached only when no exception occurred, so the attribute remains set after a
		    // failure.
		    cycle.removeAttribute(ATTRIBUTE_NAME);
		} catch (Exception e) {
			writer.println();
			writer.print("caught Exception:"+e.getClass().getName());
			logger.error(e);
		}
    }


	/**
	 * Maps urgency to a CSS class, e.g. 2 gives `URGENCY_DELAYED_CYCLE`; any value outside 0 to 3,
	 * including -1, gives `URGENCY_NORMAL`.
	 */
	private String evalDivClass(int urgency) {
		String ret="";
		if (urgency==0) {
    		ret= URGENCY_NORMAL;
    	} else if (urgency==1) 
    			ret= URGENCY_DELAYED_NODE; 
    		else if (urgency==2) 
    			ret= URGENCY_DELAYED_CYCLE;
    		else if (urgency==3) 
    			ret= URGENCY_DELAYED_HOPELESS;
    		else ret = URGENCY_NORMAL;
		return ret;
	}


	/**
	 * Builds the deadline line and a German phrase about the working days left from now to the
	 * deadline. A `DocumentVersionTask` uses its contractual deadline; any other task is cast to
	 * `DocumentTask` and uses its end date.
	 */
	private String evalNodeProgress(Task task, HolidayCalculator hcalc, ReleasedObjectList objectList) {
		String nodeProgr="";
		//TODO massive duplication
		Calendar deadline;			
		ObjectPlanner objectPlanner=null;
        if (task instanceof DocumentVersionTask)
		{
        	DocumentVersionTask aTask = (DocumentVersionTask)task;
			deadline= aTask.getContractualDeadline();
			objectPlanner= aTask.getObjectPlanner();
		} else {
			DocumentTask aTask = (DocumentTask)task;
			deadline= aTask.getEndDate();
			objectPlanner= aTask.getObjectPlanner();
		}
		
		int preDuration=0;
		// The lead time comes from the released object planner in the active object list, not from
		// the planner's own review cycle instance, which only decides whether a lookup happens.
		if (objectPlanner.getReviewCycleInstance() != null) {
			ObjectOperations oo = ((CDESBasePage)getPage()).getObjectOperations();
			ReviewCycleInstanceRelease cycleInstanceRel = (ReviewCycleInstanceRelease)oo.getReleasedObjectPlannerFromList(objectPlanner.getId(),objectList.getId()).getReviewCycleInstance();
			if( cycleInstanceRel != null)
				preDuration = cycleInstanceRel.getPreDuration();
		}		
		// Negative when the deadline has passed, counted in working days as defined by the
		// project's holiday calculator.
		int remainingTime = hcalc.getWorkingDaysBetween(Calendar.getInstance(),deadline);
		nodeProgr += "<small>Termin: </small>"+dateFormat.format(deadline.getTime())+"<br>";
		
		// Example: -2 gives "2 Tage verspätet" in red, 0 gives bold "heute", 2 gives bold "2
		// Tagen", and 5 gives plain "5 Tagen".
		if (remainingTime <0 ){
			nodeProgr = nodeProgr+"Die Aufgabe ist <span style='color:red;'>"+ Math.abs(remainingTime) + ((Math.abs(remainingTime) == 1)?" Tag":" Tage") +"" +
					" verspätet</span>";
		}else if (remainingTime == 0) {
			nodeProgr += "Die Aufgabe ist <span style='font-weight:bold;'>heute zu erledigen</span>";
		} else if (remainingTime >=0 && remainingTime <=3) {
			nodeProgr += "Die Aufgabe ist bis in <span style='font-weight:bold;'>"+ remainingTime + ((remainingTime == 1)?" Tag":" Tagen") +"" +
					" zu erledigen</span>";
		} else {
			nodeProgr += "Die Aufgabe ist bis in "+ remainingTime + ((remainingTime == 1)?" Tag":" Tagen") +"" +
					" zu erledigen";
		}
		
		if (preDuration != 0) // show preDuration only when it is set
			nodeProgr += " (Vorlaufdauer "+ preDuration + " Tage)";
		return nodeProgr;
	}


	/**
	 * Builds the planned-date block from the released document and, only when both `version` and
	 * `task` are given, the delay of the review run and the current cell and node. As a side
	 * effect it can overwrite the task's urgency and optimal deadline.
	 */
	private String evalCycleStatus(DocumentVersion version,
			ReleasedDocument releasedDocument,
			DocumentVersionTask task, HolidayCalculator hcalc, Project project,
			ReleasedObjectList objectList) {
    	Calendar required_endDate=null;
    	Calendar required_startDate=null;
    	int overallDelay;
    	String targetDeadline = "n/a";
		String nodeStatus = "<br>";
		
		// `targetDeadline` becomes "start bis end", with "n/a" for whichever date the released
		// document lacks.
		if ( (releasedDocument!=null) && (releasedDocument.getStartDate() != null)) {
			required_startDate = new GregorianCalendar();
			required_startDate.setTime(releasedDocument.getStartDate());
	        targetDeadline = dateFormat.format(releasedDocument.getStartDate());
        }
		if ( (releasedDocument!=null) && (releasedDocument.getEndDate() != null)) {
			required_endDate = new GregorianCalendar();
			required_endDate.setTime(releasedDocument.getEndDate());
	        targetDeadline += " bis "+ dateFormat.format(releasedDocument.getEndDate());
        } else
	        targetDeadline += " bis n/a";

        nodeStatus += "SOLL Termine Planlieferkatalog:<br>" + targetDeadline;

        if (version != null && task != null) {
        	TaskOperations taskOperations = ((CDESBasePage)getPage()).getTaskOperations();
        	
        	version.getActualReviewCycleNode().getName();
			    			    	
        	int nodeEntryDelay=0;       			
			// Working days from the task's overall end date to the required end date; positive
			// means the run is ahead of plan.
			if( (task.getOverallEndDate() != null) && (required_endDate != null) )
				nodeEntryDelay = hcalc.getWorkingDaysBetween(task.getOverallEndDate(),required_endDate);
			overallDelay = nodeEntryDelay;
	        	
			int remainingTime = hcalc.getWorkingDaysBetween(Calendar.getInstance(),task.getContractualDeadline());

			// An overdue contractual deadline adds its negative day count to the delay; e.g. entry
			// delay 2 and remaining -5 give -3, shown as "um 3 Tage verspätet".
			if (remainingTime <0 ){
	    		overallDelay += remainingTime;

	    		// Deadlines are regenerated for the version, and only the new urgency and optimal
	    		// deadline are copied onto the task; the new task object itself is not kept.
	    		DocumentVersionTask newTask = (DocumentVersionTask)taskOperations.preGenerateTaskDeadlines(version.getId(), objectList.getId());
	    		
	    		newTask.setBeginDate(null); // brauch ma ned --- des is in Wirklichkeit jetzt
	    		
	    		task.setUrgency(newTask.getUrgency());
	    		task.setOptimalDeadline(newTask.getOptimalDeadline());
	    	
			}
			
	        // Delay text needs both dates; without a required end date it says no deadline was
	        // agreed, otherwise "n/a".
	        if ((task.getOverallEndDate() != null) 
	        	&& (required_endDate != null)) {
	        	if (overallDelay < 0 ) {
					nodeStatus += "<br>Der Prüflauf ist um "+ Math.abs(overallDelay) +((Math.abs(overallDelay) == 1)?" Tag":" Tage") +"" +
								" verspätet";
	        	} else
						nodeStatus += "<br>Der Prüflauf ist "+ overallDelay +((overallDelay == 1)?" Tag":" Tage") +"" +
						" vor dem SOLL";
	        } else
				if (required_endDate == null)
					nodeStatus += "<br>kein Termin vereinbart";
				else
					nodeStatus += "<br>n/a";
	
	        String cellName = version.getActualReviewCycleNode().getReviewCycleCell().getName();
	        String nodeName = version.getActualReviewCycleNode().getName();
	        // Cell and node names are escaped only for HTML output, since PDF text is printed as
	        // is.
	        if (! getPdf()) {
	        	cellName = escapeHtml(cellName);
	        	nodeName = escapeHtml(nodeName);
	        }
	        nodeStatus += "<br><small>derzeitiger Aufenthalt:</small><br>"+ cellName + " - "+ nodeName;

	        return   nodeStatus;

        }
		return nodeStatus; 
	}


	/**
	 * Produces action advice only for non-zero urgency; it reads both the contractual and the
	 * optimal deadline, so both must be set on the task.
	 */
	private String evalActions(DocumentVersion version, DocumentVersionTask task,
			HolidayCalculator hcalc,
			int urgency) {
		String action = "";
		if (urgency != 0 ) {
			action = "<br>Maßnahmen: ";
			if (urgency == 0)
						action += "keine";
			else if (urgency == 1) 
						action += "Termin durch verkürzte Prüfung des aktuellen Knotens einzuhalten";
				else if (urgency == 2) 
						action += "Termin durch verkürzte Prüfungen der nachfolgenden Knoten einzuhalten";
				else if (urgency == 3) 
						action += "Termin nicht mehr einzuhalten";
			
			String deadline = dateFormat.format(task.getContractualDeadline().getTime());
			String optimalDeadline = dateFormat.format(task.getOptimalDeadline().getTime());
			// Urgency 1 shows the optimal date, 2 shows optimal plus contractual in brackets, and
			// 3 shows only the contractual date.
			if (urgency == 1) 
				action += "<br>Die Aufgabe sollte bis zum "+optimalDeadline+" erledigt werden";
			else if (urgency == 2) 
				action += "<br>Die Aufgabe sollte bis zum "+ optimalDeadline+ " ["+deadline+"] erledigt werden";
			else if (urgency == 3) 
				action += "<br>Die Aufgabe ist bis zum "+deadline+" zu erledigen";
			
		}
		return action;
	}


	/**
	 * Escapes the five HTML-significant characters; null stays null.
	 */
	private String escapeHtml(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * Strips only the exact tag strings produced by this class and turns each `<br>` into CRLF;
	 * none of the patterns contain regex metacharacters, so `replaceAll` matches them literally.
	 */
	private String removeHtmlTags(String s) {
		if (s==null) return null;
		s = s.replaceAll("<br>","\r\n");
		s = s.replaceAll("<small>","");
		s = s.replaceAll("</small>", "");
		s = s.replaceAll("<span style='color:red;'>","");
		s = s.replaceAll("<span style='font-weight:bold;'>", "");
		s = s.replaceAll("</span>","");
		return s;
	}

}

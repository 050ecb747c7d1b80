package at.cdes.tapestry.components.links;

import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.TaskTO;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.BaseComponent;

/**
 * A link in the task list that loads the details of a task (TaskDetailsService) below itself.
 */
public abstract class TaskDetailsRequester extends BaseComponent {

    public abstract TaskTO getTask();

    public abstract boolean getSurveillanceTab();

    /** The TaskDetailsService URL for the task in the project of its participation (else the context project). */
    public String getDetailsUrl() {
        CDESRequestCycle cycle = (CDESRequestCycle) getPage().getRequestCycle();
        ProjectOperations po = (ProjectOperations) cycle.getOperations("projectOperationsProxy");
        ProjectParticipation pp = getTask().getProjectParticipationId() == null ? null
                : po.getProjectParticipation(getTask().getProjectParticipationId());
        Integer projectId = pp != null && pp.getProject() != null ? pp.getProject().getId() : ImplContextHelper.getContextProjectId();
        Object[] parameters = {getTask().getId(), projectId, Boolean.valueOf(getSurveillanceTab())};
        return cycle.getEngine().getService("TaskDetailsService").getLink(cycle, this, parameters).getURL()
                + "&ts=" + TapestryContextHelper.getTabSessionId();
    }
}

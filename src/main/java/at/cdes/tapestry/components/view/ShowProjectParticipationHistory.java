/*
 * Collects the date history parts of all valid and invalid project participants into one list,
 * sorts the merged list and hands it to the template as `historyList` before rendering.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipantDateHistoryPart;
import at.cdes.bo.data.project.ProjectParticipantDateHistoryPartComparator;
import at.cdes.bo.data.project.ProjectParticipation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowProjectParticipationHistory extends BaseComponent  {

	@Override
	protected void renderComponent(IMarkupWriter writer,IRequestCycle cycle){
		
		List<ProjectParticipantDateHistoryPart> hList = new ArrayList<ProjectParticipantDateHistoryPart>();
		List<ProjectParticipant> pp = new ArrayList<ProjectParticipant>(getProjectParticipation().getProjectParticipants().values());
		pp.addAll(getProjectParticipation().getInvalidProjectParticipants().values());
		for (ProjectParticipant projectParticipant : pp) {
			// Each participant's history is sorted only within itself, so the merged list still
			// needs the sort below.
			hList.addAll(projectParticipant.getDateHistorySortedByDate(true));
		}
		Collections.sort(hList,new ProjectParticipantDateHistoryPartComparator(false));
		setHistoryList(hList);
		
		super.renderComponent(writer, cycle);	
	}

	public abstract ProjectParticipation getProjectParticipation();
	public abstract void setHistoryList(List historyList);
}

package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectPlanner;

/**
 * The tabs of a released object (ShowObject): one tab per object planner, ordered by id. The option is
 * the planner's id, the label the name of its review cycle instance, or the planner's code when it has
 * none.
 */
public class ObjectPlannerTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	public ObjectPlannerTabSelectionModel(CDESObject object)
	{
		List<ObjectPlanner> planners = new ArrayList<ObjectPlanner>();
		if (object.getObjectPlanners() != null)
		{
			planners.addAll(object.getObjectPlanners().values());
		}
		Collections.sort(planners, new Comparator<ObjectPlanner>()
		{
			public int compare(ObjectPlanner left, ObjectPlanner right)
			{
				return left.getId().compareTo(right.getId());
			}
		});
		for (ObjectPlanner planner : planners)
		{
			addTab(planner.getId(), planner.getReviewCycleInstance() != null ? planner.getReviewCycleInstance().getName()
					: planner.getCode());
		}
	}
}

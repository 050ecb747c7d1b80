package at.cdes.tapestry.components.selections;

import java.util.Collection;

import at.cdes.bo.data.object.ObjectPlanner;

/**
 * The object planners of an object, by their codes; the options are the ids of the planners.
 */
public class ObjectPlannerIdSelectionModel extends BusinessObjectSelectionModel<ObjectPlanner>
{
	static final long serialVersionUID = 1L;

	public ObjectPlannerIdSelectionModel(Collection<ObjectPlanner> objectPlanners)
	{
		super(objectPlanners, null);
		this.useId = true;
	}

	protected Object getKey(ObjectPlanner objectPlanner)
	{
		return objectPlanner.getId();
	}

	protected String getItemLabel(ObjectPlanner objectPlanner)
	{
		return objectPlanner.getCode();
	}
}

/*
 * Wraps the body in an optional element that also carries the informal parameters. With an Integer
 * destination and a destination class name, the check goes by id: the name is mapped to a domain
 * class, and the validator gets it together with the context organisation person id. Otherwise the
 * destination object itself is checked against a single name, or against array or collection
 * elements until one passes. Unlike SecureIf, a null action name does not pass automatically.
 */
package at.cdes.tapestry.components.conditional;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.role.RoleMap;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;

/**
 * Renders its body only if the current user may perform the given
 * action(s) on the destination.
*/

public abstract class SecureConditional extends AbstractComponent {

	static Logger logger = Logger.getLogger(SecureConditional.class);
	/**
	 * Keys accepted as destinationClass; each maps to exactly one domain class in
	 * resolveDestinationClass.
	 */
	public static final String OBJECT_PLANNER_IMPL = "objectPlannerImpl";
	public static final String RELEASED_OBJECT_PLANNER = "objectPlannerRelease";
	public static final String REVIEW_CYCLE_NODE_INSTANCE_IMPL = "reviewCycleNodeInstanceImpl";
	public static final String REVIEW_CYCLE_NODE_INSTANCE_RELEASE = "reviewCycleNodeInstanceRelease";
	public static final String SUB_PROJECT = "subProject";
	public static final String PROJECT = "project";
	public static final String NETWORK = "network";
	public static final String DOCUMENT_VERSION_TASK = "documentVersionTask";



	/**
	 * A null name returns null; an unrecognised name also returns null, which the id-based check
	 * still passes on to the validator.
	 */
	private Class resolveDestinationClass() {
		String className = getDestinationClass();
		if(className == null) {
			return null;
		}
		if (className.equals(OBJECT_PLANNER_IMPL)) {
			return ObjectPlannerImpl.class;
		} else if (className.equals(RELEASED_OBJECT_PLANNER)) {
			return ReleasedObjectPlanner.class;
		} else if (className.equals(REVIEW_CYCLE_NODE_INSTANCE_IMPL)) {
			return ReviewCycleNodeInstanceImpl.class;
		} else if (className.equals(REVIEW_CYCLE_NODE_INSTANCE_RELEASE)) {
			return ReviewCycleNodeInstanceRelease.class;
		} else if (className.equals(SUB_PROJECT)) {
			return SubProject.class;
		} else if (className.equals(PROJECT)) {
			return Project.class;
		} else if (className.equals(NETWORK)) {
			return Network.class;
		} else if (className.equals(DOCUMENT_VERSION_TASK)) {
			return DocumentVersionTask.class;
		} else {
			return null;
		}
	}

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		if (evaluateCondition()) {
			String element = getElement();

			// The wrapper element is skipped on rewind or when no element is set, but the body
			// still renders, so nested form components keep taking part in the rewind.
			boolean render = cycle.isRewinding() == false
					&& Tapestry.isNonBlank(element);

			if (render) {
				writer.begin(element);
				renderInformalParameters(writer, cycle);
			}

			renderBody(writer, cycle);

			if (render)
				writer.end(element);
		}
	}

	protected boolean evaluateCondition() {
		CDESBasePage page = (CDESBasePage) getPage();


		// The id-based path needs both an Integer destination and a class name; for example,
		// destination 42 with "project" checks the names against Project id 42 for the context
		// organisation person.
		if (getDestination() instanceof Integer && getDestinationClass() != null) {
			// Only an ArrayList or an array is treated as several names here; any other value,
			// including other collections, is cast to String for a single-name check.
			if (getActionName() instanceof ArrayList) {
				return ((CDESBasePage) getPage())
						.getActionValidator()
						.checkActionNamesId((ArrayList) getActionName(),
								(Integer) getDestination(), resolveDestinationClass(),
								ImplContextHelper.getContextOrganisationPersonId());
			} else if(getActionName() instanceof Object[]) {
				// An array is wrapped as a fixed-size List view so it can use the same multi-name
				// check.
				return ((CDESBasePage) getPage())
						.getActionValidator()
						.checkActionNamesId(Arrays.asList((Object[])getActionName()),
								(Integer) getDestination(), resolveDestinationClass(),
								ImplContextHelper.getContextOrganisationPersonId());
			} else {
				return ((CDESBasePage) getPage())
						.getActionValidator()
						.checkActionId((String) getActionName(),
								(Integer) getDestination(), resolveDestinationClass(),
								ImplContextHelper.getContextOrganisationPersonId());
			}
		}
		else {
			// Object-based path: a String is checked directly; a null or unrecognised type falls
			// through to false.
			if (getActionName() instanceof String) {
				return page.getActionValidator().checkAction(
						(String) getActionName(), getDestination());
			}
			if (getActionName() instanceof Object[]) {
				Object[] names = (Object[]) getActionName();
				for (int i = 0; i < names.length; i++) {
					if (page.getActionValidator().checkAction(
							(String) names[i], getDestination()))
						return true;
				}
			}
			if (getActionName() instanceof Collection) {
				// Elements are taken as Strings by the loop, so a non-String element throws
				// ClassCastException.
				Collection<String> names = (Collection) getActionName();
				for (String name : names) {
					if (page.getActionValidator().checkAction(name, getDestination()))
						return true;
				}
			}
		}
		return false;
	}

	public abstract Object getActionName();

	public abstract Object getDestination();

	public abstract OrganisationPerson getOrganisationPerson();

	public abstract RoleMap getRoleMap();

	public abstract String getElement();
	
	/**
	 * One of the key constants above, or null to force the object-based check.
	 */
	public abstract String getDestinationClass();
}

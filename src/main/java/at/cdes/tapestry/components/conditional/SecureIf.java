/*
 * A branch of a SecureChoose, rendered through Conditional only when no earlier branch has
 * rendered and its own permission check passes. The enclosing SecureChoose sets the back reference
 * while adding bodies and clears the shared conditionMet flag after rendering; rendering without
 * one throws. The permission check follows SecureConditional: id-based with a mapped domain class
 * when the destination is an Integer and a class name is given, otherwise object-based. A null
 * action name always passes.
 */
package at.cdes.tapestry.components.conditional;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.components.Conditional;

public abstract class SecureIf extends Conditional {
	/**
	 * Set by SecureChoose.addBody; the shared first-match flag lives in that object, not here.
	 */
	private SecureChoose _choose;
	public static final String OBJECT_PLANNER_IMPL = "objectPlannerImpl";
	public static final String RELEASED_OBJECT_PLANNER = "objectPlannerRelease";
	public static final String REVIEW_CYCLE_NODE_INSTANCE_IMPL = "reviewCycleNodeInstanceImpl";
	public static final String REVIEW_CYCLE_NODE_INSTANCE_RELEASE = "reviewCycleNodeInstanceRelease";
	public static final String SUB_PROJECT = "subProject";
	public static final String PROJECT = "project";
	public static final String NETWORK = "network";
	public static final String DOCUMENT_VERSION_TASK = "documentVersionTask";

	/**
	 * Same name-to-class mapping as SecureConditional; a null or unrecognised name gives null.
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
		SecureChoose choose = getChoose();
		// Fails at render time with a localized message when used outside a SecureChoose, since
		// the first-match logic depends on its flag.
		if (choose == null)
			throw new ApplicationRuntimeException(Tapestry
					.getMessage("SecureIf.must-be-contained-by-secure-choose"),
					this, null, null);

		// The check is skipped once a branch has rendered. For example, with three branches where
		// the first is denied and the other two are granted, the second sets the flag and renders,
		// and the third is never evaluated.
		if (!choose.isConditionMet() && evaluateCondition()) {
			// The flag is set before delegating, so every later sibling in this choose render is
			// skipped.
			choose.setConditionMet(true);
			super.renderComponent(writer, cycle);
		}
	}

	protected boolean evaluateCondition() {
		// A branch without an action name always qualifies, so it acts as the fallback when placed
		// last.
		if (getActionName() == null)
			return true;

		CDESBasePage page = (CDESBasePage) getPage();

		// Id-based path; for example, destination 7 with "network" checks the names against
		// Network id 7 for the context organisation person.
		if (getDestination() instanceof Integer && getDestinationClass() != null) {
			// Only an ArrayList or an array counts as several names here; any other value is cast
			// to String.
			if (getActionName() instanceof ArrayList) {
				return ((CDESBasePage) getPage())
						.getActionValidator()
						.checkActionNamesId((ArrayList) getActionName(),
								(Integer) getDestination(), resolveDestinationClass(),
								ImplContextHelper.getContextOrganisationPersonId());
			} else if(getActionName() instanceof Object[]) {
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
			// Object-based path: a String alone, or a List or array where the first granted name
			// passes; other types give false.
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
			if (getActionName() instanceof List) {
				List names = (List) getActionName();
				// Elements are cast to String, so a non-String element throws ClassCastException.
				for (int i = 0; i < names.size(); i++) {
					if (page.getActionValidator().checkAction(
							(String) names.get(i), getDestination()))
						return true;
				}
			}
		}
		return false;
	}

	public abstract Object getActionName();

	public abstract Object getDestination();

	public abstract String getDestinationClass();

	/**
	 * Fixed to false so the permission result is never inverted.
	 */
	public boolean getInvert() {
		return false;
	}

	public SecureChoose getChoose() {
		return _choose;
	}

	public void setChoose(SecureChoose value) {
		_choose = value;
	}
}

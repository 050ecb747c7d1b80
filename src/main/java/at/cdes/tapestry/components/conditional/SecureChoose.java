/*
 * Choose variant whose condition is an action permission check. It registers each nested SecureIf
 * as its child so that all of them share its conditionMet flag, letting only the first granted
 * branch render. The flag is reset after each render.
 */
package at.cdes.tapestry.components.conditional;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.role.RoleMap;
import at.cdes.tapestry.pages.CDESBasePage;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.tapestry.IRender;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.components.Choose;

public abstract class SecureChoose extends Choose {

	static Logger logger = Logger.getLogger(SecureChoose.class);

	protected boolean evaluateCondition() {
		// No action name means no restriction.
		if (getActionName() == null)
			return true;

		CDESBasePage page = (CDESBasePage) getPage();

		// A String is checked on its own; for an array or List, the first granted name passes; any
		// other type yields false.
		if (getActionName() instanceof String) {
			return page.getActionValidator().checkAction(
					(String) getActionName(), getDestination());
		}
		if (getActionName() instanceof Object[]) {
			Object[] names = (Object[]) getActionName();
			// Elements are cast to String, so a non-String element throws ClassCastException.
			for (int i = 0; i < names.length; i++) {
				if (((CDESBasePage) getPage()).getActionValidator()
						.checkAction((String) names[i], getDestination()))
					return true;
			}
		}
		if (getActionName() instanceof List) {
			List names = (List) getActionName();
			for (int i = 0; i < names.size(); i++) {
				if (((CDESBasePage) getPage()).getActionValidator()
						.checkAction((String) names.get(i), getDestination()))
					return true;
			}
		}
		return false;
	}

	public abstract void setCondition(boolean b);

	public abstract boolean getCondition();

	public abstract boolean isConditionMet();

	public abstract void setConditionMet(boolean b);

	public abstract Object getActionName();

	public abstract Object getDestination();

	public abstract OrganisationPerson getOrganisationPerson();

	public abstract RoleMap getRoleMap();

	@Override
	public void addBody(IRender element) {
		super.addBody(element);
		// Only SecureIf bodies get the back reference; SecureIf refuses to render without it.
		if (element instanceof SecureIf) {
			((SecureIf) element).setChoose(this);
		}
	}

	protected void cleanupAfterRender(IRequestCycle cycle) {
		// Resetting here lets the next render start with no branch taken.
		setConditionMet(false);
		super.cleanupAfterRender(cycle);
	}

	public boolean getInvert() {
		return false;
	}

	public abstract String getElement();

}

/*
 * Backs a page that edits one action together with one rule per network, a rule with no network
 * and a default rule. pageBeginRender loads the action by id or starts a new one, and builds the
 * per-network rules only while the rule map is null, so an existing map is reused instead of being
 * rebuilt. synchronizeActionRule puts the current row of the rule table into the actionRule
 * property during form processing. saveAction writes the action and all its rules back through
 * ActionOperations, then returns to the EditRoleAction page unless the mode is exactly "save".
 */
package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.service.ActionOperations;
import at.cdes.service.NetworkOperations;
import at.cdes.service.RoleOperations;
import at.cdes.tapestry.components.selections.ContSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bearbeitet eine Aktion und deren Regeln je Netzwerk.
 */
public abstract class EditAction
	extends CDESBasePage
{
	/**
	 * Logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(EditAction.class);

	/**
	 * Initialisiert die Komponente.
	 *
	 * @param event PageEvent.
	 */
	@Override
	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());

		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		ActionOperations actionOperations = super.getActionOperations();
		RoleOperations roleOperations = super.getRoleOperations();
		NetworkOperations networkOperations = super.getNetworkOperations();

		validatePageAction(null);

		// A given id loads the stored action. If no id is given, or the lookup returns null, the
		// check below falls back to a fresh CDESAction whose id stays null, which saveAction
		// treats as new.
		if (getActionId() != null)
		{
			setAction(actionOperations.getAction(getActionId()));
		} // Wenn keine Action als parameter gesetzt wurde => Neuanlage von Action.
		if (getAction() == null)
		{
			setAction(new CDESAction());
		}

		if (getActionRules() == null)
		{
			List networks = networkOperations.getAllNetworks();
			ListEditMap rules = new ListEditMap();
			for (int i = 0; i < networks.size(); i++)
			{
				Network network = (Network)networks.get(i);
				ActionRule rule = null;
				// A new action has no id, so no lookups happen and every network gets a blank,
				// unselected rule.
				if (getAction().getId() != null)
				{
					rule = actionOperations.getActionRule(getAction().getId(), network.getId());
				}

				if (rule == null)
				{
					rule = new ActionRule();
					// Rules not yet stored get non-positive ids derived from the loop index so
					// each has its own key in the map: with three networks and none stored, the
					// ids are 0, -1 and -2.
					rule.setId(new Integer(i * -1));
					rule.setNetwork(network);
					rule.setAction(getAction());
					rule.setSelected(false);
				}
				else
				{
					// A stored rule means the action is already granted on that network, so its
					// row starts ticked.
					rule.setSelected(true);
				}
				// Keyed by rule id, which the ListEditMap later uses to find the row during form
				// rewind.
				rules.add(rule.getId(), rule);
			}
			setActionRules(rules);

			// Setzen der ActionRules Informationen!
			ActionRule r = actionOperations.getActionRule(getAction().getId(), null);
			// The rule looked up with a null network is the one appended as the super-user rule on
			// save. When none exists, an empty, unselected rule is used so the form still has an
			// object to bind to.
			if (r != null)
			{
				r.setSelected(true);
			}
			else
			{
				r = new ActionRule();
				r.setSelected(false);
			}
			setSuperUserActionRule(r);

			ActionRuleDefault ardef;
			if (getAction() != null)
			{
				// The default rule follows the same pattern: it is selected when one is stored for
				// the action, and otherwise a new unselected one is tied to the action.
				ardef = actionOperations.getActionRuleDefaultByAction(getAction().getId());
				if (ardef == null)
				{
					ardef = new ActionRuleDefault();
					ardef.setAction(getAction());
					ardef.setSelected(false);
				}
				else
				{
					ardef.setSelected(true);
				}
			}
			else
			{
				ardef = new ActionRuleDefault();
			}
			setActionRuleDefault(ardef);
		}
		// Rebuilt on every render from all contexts, unlike the rule map above.
		setContSelectionModel(new ContSelectionModel(roleOperations.getContexts(), true,
				getI18n()));

		// Copies the action's read-only value into the page property the form edits; saveAction
		// writes it back onto the action before storing.
		setReadOnly(getAction().getReadOnly());

	}

	/**
	 * Methode zum synchronisieren der Tabelle Listner.
	 *
	 * @param cycle RequestCycle
	 */
	public void synchronizeActionRule(IRequestCycle cycle)
	{
		// During form rewind the map's value for the current key is the rule of the row being
		// processed. A key with no rule gives null and aborts with a redirect that renders this
		// page again.
		ListEditMap map = getActionRules();
		ActionRule object = (ActionRule)map.getValue();
		if (object == null)
		{
			throw new PageRedirectException(this);
		}
		setActionRule(object);
	}

	/**
	 * SaveRoute; speichert Aktion in der DB!.
	 *
	 * @param cycle
	 */
	public void saveAction(IRequestCycle cycle)
	{
		// contains("save") matches "save" and any longer mode holding that word, so both the
		// stay-and-save and the save-and-leave modes store the action; all other modes skip
		// storing.
		if (getSaveMode().contains("save"))
		{
			ActionOperations actionOperations = super.getActionOperations();
			Integer readOnly = getReadOnly();
			CDESAction action = getAction();
			action.setReadOnly(readOnly);
			// The super-user rule is appended after the per-network rules so it is stored together
			// with them.
			List actionRules = getActionRules().getAllValues();
			// Objekt, welches die Berechtigungen für SuperUser der Rolle beinhaltet wird hier
			// angefügt
			actionRules.add(getSuperUserActionRule());
			// A null id means the action is new, so it is inserted; otherwise it is updated with
			// the read-only value. The returned action replaces the page's action either way.
			if (action.getId() == null)
			{
				setAction(actionOperations.insertAction(action, actionRules,
						getActionRuleDefault()));
			}
			else
			{
				setAction(actionOperations.updateAction(action, actionRules,
						getActionRuleDefault(), readOnly));
			}
			// Storing the id lets the next render reload the saved action, including an id just
			// assigned by the insert.
			setActionId(getAction().getId());
		}
		// Any mode other than exactly "save" leaves the page. For example, "cancel" leaves without
		// storing, while a longer mode containing "save" stores first and then leaves.
		if (!getSaveMode().equals("save"))
		{
			clean();
			cycle.activate("EditRoleAction");
		}

	}

	/**
	 * Listener Methode; Bereinigt Gui.
	 */
	public void clean()
	{
		// Clearing actionRules makes the next pageBeginRender rebuild the rule map. Clearing
		// actionId and action makes it start from a new action unless a caller sets an id.
		setActionRule(null);
		setActionRules(null);
		setActionId(null);
		setAction(null);
		setContSelectionModel(null);
		setSaveMode(null);
	}

	public abstract void setActionRules(ListEditMap rules);

	public abstract ListEditMap getActionRules();

	public abstract void setSaveMode(String saveMode);

	public abstract String getSaveMode();

	public abstract void setReadOnly(Integer readOnly);

	public abstract Integer getReadOnly();

	public abstract void setActionId(Integer actionId);

	public abstract Integer getActionId();

	public abstract CDESAction getAction();

	public abstract void setAction(CDESAction action);

	public abstract ActionRule getActionRule();

	public abstract void setActionRule(ActionRule actionRule);

	/**
	 * @return the superUserActionRule
	 */
	public abstract ActionRule getSuperUserActionRule();

	/**
	 * @param superUserActionRule the superUserActionRule to set
	 */
	public abstract void setSuperUserActionRule(ActionRule superUserActionRule);

	public abstract ActionRuleDefault getActionRuleDefault();

	public abstract void setActionRuleDefault(ActionRuleDefault actionRuleDefault);

	public abstract ContSelectionModel getContSelectionModel();

	public abstract void setContSelectionModel(ContSelectionModel contSelectionModel);

}

package at.cdes.tapestry.pages.role;

import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.service.ActionOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Liste Aktionen;
 */
public abstract class EditRoleAction
	extends CDESBasePage
{
	/**
	 * Logger.
	 */
	private static final Logger log = LoggerFactory.getLogger(EditRoleAction.class);

	/**
	 * Returns the validation delegate for the page.
	 *
	 * @return IValidationDelegate
	 */
	@Override
	protected IValidationDelegate getValidationDelegate()
	{
		// The delegate comes from the page's bean named "delegate". Other pages in this package
		// cast that same bean to CDESValidationDelegate.
		return (IValidationDelegate)getBeans().getBean("delegate");
	}

	/**
	 * Primary Key Convertor für ein Objekt des Typs CDESAction.
	 */
	public class PrimaryKeyConvertor
		implements IPrimaryKeyConvertor
	{
		/**
		 * @param objValue Aktion Objekt.
		 * @return id Schlüssel ID
		 */
		public Object getPrimaryKey(Object objValue)
		{
			CDESAction objLocale = (CDESAction)objValue;
			return objLocale.getId();
		}

		/**
		 * @param objPrimaryKey ID der Aktion.
		 * @return Objekt Aktion
		 */
		public Object getValue(Object objPrimaryKey)
		{
			// objPrimaryKey must be an Integer, as produced by getPrimaryKey.
			return getActionOperations().getAction((Integer)objPrimaryKey);
		}
	}

	/**
	 * @return Convertor.
	 */
	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}

	/**
	 * Convertor speziell für das Objekt CDESAction.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

	/**
	 * @param event PageEvent
	 */
	@Override
	public void pageBeginRender(PageEvent event)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin()
				+ "]." + getActiveContextString());

		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// The action list is read once and kept. deleteAction does not reread it; clean() or
		// readActions() does.
		if (getActions() == null)
		{
			readActions();
		}
	}

	/**
	 * Ließt alle Aktionen aus der Datenbank.
	 */
	public void readActions()
	{
		ActionOperations actionOperations = super.getActionOperations();
		setActions(actionOperations.getAllActions());
	}

	/**
	 * Ueberpruft, welche Mode mit gesendet wurde - Neu anlegen - Abbrechen.
	 *
	 * @param cycle IRequestCycle
	 */
	public void formListener(IRequestCycle cycle)
	{

		if ("new".equals(getSaveMode()))
		{
			// A null actionId makes EditAction start a new CDESAction.
			EditAction nextPage = (EditAction)cycle.getPage("EditAction");
			nextPage.setActionId(null);
			cycle.activate(nextPage);
		}
		else if ("cancel".equals(getSaveMode()))
		{
			goBack(cycle);
		}
	}


	/**
	 * Listener Methode; Bereinigt Gui.
	 */
	public void clean()
	{
		setAction(null);
		setActions(null);
		setActionRule(null);
	}


	/**
	 * Editiert eine Aktion.
	 *
	 * @param cycle RequestCycle
	 */
	public void editAction(IRequestCycle cycle)
	{
		// The first service parameter must be the Integer id of the action in the clicked row.
		Integer id = (Integer)cycle.getServiceParameters()[0];
		EditAction nextPage = (EditAction)cycle.getPage("EditAction");
		nextPage.setActionId(id);
		cycle.activate(nextPage);
	}

	/**
	 * Listener-Methode zum Löschen der Aktion aus gewählter Zeile.
	 *
	 * @param cycle
	 */
	public void deleteAction(IRequestCycle cycle)
	{
		Integer id = (Integer)cycle.getServiceParameters()[0];
		try
		{
			// Every exception gets the same message, which names references from roles as the
			// cause.
			getActionOperations().deleteAction(id);
		}
		catch (Exception e)
		{
			log.error("Caught Exception: ", e);
			setError("Die Aktion konnte nicht gelöscht werden, da diese von Rollen referenziert wird.");
		}
	}

	/**
	 * Prüft ob eine Default Rolle für diese Aktion vorhanden ist. Das Objekt wird in setActionRuleDefault
	 * gesetzt um auf der Gui verwendet zu werden.
	 * @return liefert true wenn Default Role vorhanden ist falls nicht false
	 */
	public boolean getShowDefaultAction()
	{
	    if (getAction() == null)
	    {
	        return false;
	    }
	    setActionRuleDefault(getActionOperations().getActionRuleDefaultByAction(getAction().getId()));
        if (getActionRuleDefault() == null)
        {
            return false;
        }
        else
        {
            return true;
        }

	}

    /**
     * Prüft ob eine Globale Rolle für diese Aktion vorhanden ist. Das Objekt wird in setGlobalActionRule
     * gesetzt um auf der Gui verwendet zu werden.
     * @return liefert true wenn Global Role vorhanden ist falls nicht false
     */
    public boolean getShowGlobalAction()
    {
        if (getAction() == null)
        {
            return false;
        }
        ActionRule globalRule = getActionOperations().getActionRule(getAction().getId(), null);

        if (globalRule == null)
        {
            return false;
        }
        else
        {
            setGlobalActionRule(globalRule);
            return true;
        }
    }


	public abstract ActionRuleDefault getActionRuleDefault();

	public abstract void setActionRuleDefault(ActionRuleDefault actionRuleDefault);

	/**
	 * @param action globale ActionRule
	 */
	public abstract void setGlobalActionRule(ActionRule action);

	public abstract List getActions();

	public abstract void setActions(List actions);

	public abstract CDESAction getAction();

	public abstract void setAction(CDESAction action);

	public abstract ActionRule getActionRule();

	public abstract void setActionRule(ActionRule actionRule);

	public abstract String getSaveMode();

}

package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.role.Context;

/**
 * The role contexts (e.g. of an action or of a review position's default role); a context is identified
 * by its code.
 */
public class ContSelectionModel extends BusinessObjectSelectionModel<Context>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param contexts the Collection of Context (typed Object because RoleOperations.getContexts() is)
	 */
	@SuppressWarnings("unchecked")
	public ContSelectionModel(Object contexts, boolean showEmpty, I18n i18n)
	{
		super((Collection<Context>) contexts, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Context context)
	{
		return context.getCode();
	}

	protected String getItemLabel(Context context)
	{
		return String.valueOf(context.getCode());
	}
}

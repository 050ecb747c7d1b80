package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.role.Context;

/**
 * The role contexts (e.g. of an action or of a review position's default role), shown by their code.
 */
public class ContSelectionModel extends BusinessObjectSelectionModel<Context>
{
	static final long serialVersionUID = 1L;

	public ContSelectionModel(Collection<Context> contexts, boolean showEmpty, I18n i18n)
	{
		super(contexts, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(Context context)
	{
		return context.getId();
	}

	protected String getItemLabel(Context context)
	{
		return context.getCode();
	}
}

/*
 * Lists plot order templates keyed by id and labelled by name; showEmpty true passes the
 * translated "--Auswählen--" text to the base model as a placeholder, and false passes null.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.order.plott.PlottOrderTemplate;

/**
 * Plot order templates shown by name.
 */
public class PlottOrderTemplateSelectionModel extends BusinessObjectSelectionModel<PlottOrderTemplate>
{
	static final long serialVersionUID = 1L;

	public PlottOrderTemplateSelectionModel(Collection<PlottOrderTemplate> templates, boolean showEmpty, I18n i18n)
	{
		super(templates, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(PlottOrderTemplate template)
	{
		// The template id is the key that identifies each option.
		return template.getId();
	}

	protected String getItemLabel(PlottOrderTemplate template)
	{
		return template.getName();
	}
}

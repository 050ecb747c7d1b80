/*
 * Offers the object planner definition templates of a network, labelled by name and keyed by id,
 * with an optional "--Auswählen--" first entry.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;

/**
 * The object planner definition templates of a network, shown by name.
 */
public class ObjectPlannerDefinitionTemplateSelectionModel
		extends BusinessObjectSelectionModel<ObjectPlannerDefinitionTemplate>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param templates the ObjectPlannerDefinitionTemplate objects
	 */
	@SuppressWarnings("unchecked")
	public ObjectPlannerDefinitionTemplateSelectionModel(List templates, boolean showEmpty, I18n i18n)
	{
		// The raw list must hold only ObjectPlannerDefinitionTemplate objects, since the unchecked
		// call skips the element type check.
		super(templates, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(ObjectPlannerDefinitionTemplate template)
	{
		return template.getId();
	}

	protected String getItemLabel(ObjectPlannerDefinitionTemplate template)
	{
		return template.getName();
	}
}

package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.ReviewCycleInstance;

/**
 * Review cycle instances (Prüfblätter) shown by name; the options are their ids.
 */
public class ReviewCycleInstanceIdSelectionModel extends BusinessObjectSelectionModel<ReviewCycleInstance>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param instances the ReviewCycleInstance objects
	 */
	@SuppressWarnings("unchecked")
	public ReviewCycleInstanceIdSelectionModel(List instances, boolean showEmpty, I18n i18n)
	{
		super(instances, showEmpty ? i18n.tr("--Auswählen--") : null);
		this.useId = true;
	}

	protected Object getKey(ReviewCycleInstance instance)
	{
		return instance.getId();
	}

	protected String getItemLabel(ReviewCycleInstance instance)
	{
		return instance.getName();
	}
}

/*
 * Lists review result options keyed by id and labelled by name, optionally preceded by a
 * translated placeholder.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.ReviewCycleResultOption;

/**
 * Review result options shown by name.
 */
public class ReviewCycleResultOptionSelectionModel extends BusinessObjectSelectionModel<ReviewCycleResultOption>
{
	static final long serialVersionUID = 1L;

	/**
	 * The Id subclass calls this constructor with showEmpty true and then sets useId, so any
	 * change to this signature affects it too.
	 */
	public ReviewCycleResultOptionSelectionModel(I18n i18n, List<ReviewCycleResultOption> resultOptions,
			boolean showEmpty)
	{
		super(resultOptions, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(ReviewCycleResultOption resultOption)
	{
		return resultOption.getId();
	}

	protected String getItemLabel(ReviewCycleResultOption resultOption)
	{
		return resultOption.getName();
	}
}

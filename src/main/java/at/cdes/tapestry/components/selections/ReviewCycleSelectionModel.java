/*
 * Lists review cycles keyed by id and labelled by name.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.ReviewCycle;

/**
 * Review cycles (Prüfläufe) shown by name.
 */
public class ReviewCycleSelectionModel extends BusinessObjectSelectionModel<ReviewCycle>
{
	static final long serialVersionUID = 1L;

	public ReviewCycleSelectionModel(Collection<ReviewCycle> reviewCycles, I18n i18n, boolean showEmpty)
	{
		// When showEmpty is true, uses its own placeholder text naming the review cycle instead of
		// the plain "--Auswählen--"; false passes null.
		super(reviewCycles, showEmpty ? i18n.tr("--Prüflauf auswählen--") : null);
	}

	protected Object getKey(ReviewCycle reviewCycle)
	{
		return reviewCycle.getId();
	}

	protected String getItemLabel(ReviewCycle reviewCycle)
	{
		return reviewCycle.getName();
	}
}

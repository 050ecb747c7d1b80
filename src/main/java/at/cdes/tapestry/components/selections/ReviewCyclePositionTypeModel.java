/*
 * Lists review cycle position types keyed by id and labelled by name.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.ReviewCyclePositionType;

/**
 * Review cycle position types shown by name.
 */
public class ReviewCyclePositionTypeModel extends BusinessObjectSelectionModel<ReviewCyclePositionType>
{
	static final long serialVersionUID = 1L;

	/**
	 * Takes I18n as its first argument; showEmpty true passes the translated placeholder to the
	 * base model, and false passes null.
	 */
	public ReviewCyclePositionTypeModel(I18n i18n, List<ReviewCyclePositionType> positionTypes, boolean showEmpty)
	{
		super(positionTypes, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(ReviewCyclePositionType positionType)
	{
		return positionType.getId();
	}

	protected String getItemLabel(ReviewCyclePositionType positionType)
	{
		return positionType.getName();
	}
}

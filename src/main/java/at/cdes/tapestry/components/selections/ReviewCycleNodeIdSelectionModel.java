package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

/**
 * Review cycle nodes (positions) shown with the code of their cell; the options are the node ids.
 */
public class ReviewCycleNodeIdSelectionModel extends BusinessObjectSelectionModel<ReviewCycleNode>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param nodes the ReviewCycleNode objects
	 */
	@SuppressWarnings("unchecked")
	public ReviewCycleNodeIdSelectionModel(Collection nodes, boolean showEmpty, I18n i18n)
	{
		super(nodes, showEmpty ? i18n.tr("--Auswählen--") : null);
		this.useId = true;
	}

	protected Object getKey(ReviewCycleNode node)
	{
		return node.getId();
	}

	protected String getItemLabel(ReviewCycleNode node)
	{
		if (node.getReviewCycleCell() == null)
		{
			return node.getName();
		}
		return node.getReviewCycleCell().getCode() + " - " + node.getName();
	}
}

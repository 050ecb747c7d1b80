package at.cdes.tapestry.components.selections;

import java.util.List;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;

/**
 * The cells of a review cycle, e.g. the source cell of a cell connection.
 */
public class CellSelectionModel extends BusinessObjectSelectionModel<ReviewCycleCell>
{
	static final long serialVersionUID = 1L;

	public CellSelectionModel(List<ReviewCycleCell> cells)
	{
		super(cells, null);
	}

	protected Object getKey(ReviewCycleCell cell)
	{
		return cell.getId();
	}

	protected String getItemLabel(ReviewCycleCell cell)
	{
		return cell.getCode() + " " + cell.getName();
	}
}

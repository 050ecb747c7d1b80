package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.cycle.node.ReviewCycleNode;

/**
 * A review cycle node (position) in a multi selection list, shown by name.
 */
public class ReviewCycleNodeSelectionOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    public ReviewCycleNodeSelectionOption(ReviewCycleNode reviewCycleNode, boolean isSelected)
    {
        super(isSelected);
        this.id = reviewCycleNode.getId();
        this.name = reviewCycleNode.getName();
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}

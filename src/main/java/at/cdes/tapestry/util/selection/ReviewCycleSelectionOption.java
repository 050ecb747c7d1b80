/*
 * Wraps a review cycle as a selectable list entry. The id and the name are copied in the
 * constructor, and the superclass keeps the selection and whether it differs from the starting
 * one.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.cycle.ReviewCycle;

/**
 * A review cycle in a multi selection list, shown by name.
 */
public class ReviewCycleSelectionOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    public ReviewCycleSelectionOption(ReviewCycle reviewCycle, boolean isSelected)
    {
        super(isSelected);
        this.id = reviewCycle.getId();
        this.name = reviewCycle.getName();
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

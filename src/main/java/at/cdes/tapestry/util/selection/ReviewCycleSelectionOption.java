package at.cdes.tapestry.util.selection;

import java.io.Serializable;

import at.cdes.bo.data.cycle.ReviewCycle;

/**
 * A review cycle in a multi selection list, shown by name.
 */
public class ReviewCycleSelectionOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private boolean selected;

    private boolean wasSelected;

    public ReviewCycleSelectionOption(ReviewCycle reviewCycle, boolean isSelected)
    {
        this.id = reviewCycle.getId();
        this.name = reviewCycle.getName();
        this.selected = isSelected;
        this.wasSelected = isSelected;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelectionChanged()
    {
        return selected != wasSelected;
    }

    public boolean isGroup()
    {
        return false;
    }
}

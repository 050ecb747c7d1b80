package at.cdes.tapestry.util.selection;

import java.io.Serializable;

/**
 * An entry of a multi selection list that can be selected: it keeps its current selection and the
 * selection it started with, so that the page can tell which entries were changed.
 */
public abstract class AbstractMultiSelectionOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private boolean selected;

    private boolean wasSelected;

    protected AbstractMultiSelectionOption(boolean isSelected)
    {
        this.selected = isSelected;
        this.wasSelected = isSelected;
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

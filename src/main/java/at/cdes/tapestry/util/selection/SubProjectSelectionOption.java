package at.cdes.tapestry.util.selection;

import java.io.Serializable;

import at.cdes.bo.data.project.SubProject;

/**
 * A sub-project in a multi selection list, shown by code and name.
 */
public class SubProjectSelectionOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private SubProject subProject;

    private boolean selected;

    private boolean wasSelected;

    public SubProjectSelectionOption(SubProject subProject, boolean isSelected)
    {
        this.subProject = subProject;
        this.selected = isSelected;
        this.wasSelected = isSelected;
    }

    public SubProject getSubProject()
    {
        return subProject;
    }

    public Integer getId()
    {
        return subProject.getId();
    }

    public String getName()
    {
        return subProject.getCode() + " " + subProject.getName();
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

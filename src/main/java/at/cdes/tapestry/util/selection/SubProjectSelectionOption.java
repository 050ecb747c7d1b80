/*
 * Wraps a sub-project as a selectable list entry and keeps the sub-project itself, so
 * getSubProject hands it back and the id and the label are read from it on every call.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.project.SubProject;

/**
 * A sub-project in a multi selection list, shown by code and name.
 */
public class SubProjectSelectionOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private SubProject subProject;

    public SubProjectSelectionOption(SubProject subProject, boolean isSelected)
    {
        super(isSelected);
        this.subProject = subProject;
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
        // The label is the code, one space and the name, e.g. "B2 Shell"; a null code or name
        // shows as "null".
        return subProject.getCode() + " " + subProject.getName();
    }
}

package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.project.SubProject;

public class SubProjectSelectionOption {

    private SubProject subProject;
    private boolean selected;
    private boolean selectionChanged;

    public SubProjectSelectionOption(SubProject subProject, boolean flag) {
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSelectionChanged() {
        return selectionChanged;
    }
}

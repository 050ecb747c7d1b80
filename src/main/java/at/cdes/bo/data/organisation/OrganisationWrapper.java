package at.cdes.bo.data.organisation;

import java.io.Serializable;

/**
 * An organisation offered for selection as consortium member, remembering whether it was a member before.
 */
public class OrganisationWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Organisation organisation;
    private boolean selected;
    private boolean wasSelected;

    public OrganisationWrapper(Organisation organisation) {
        this.organisation = organisation;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    /**
     * The id of the wrapped organisation.
     */
    public Integer getId() {
        return organisation.getId();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isWasSelected() {
        return wasSelected;
    }

    public void setWasSelected(boolean wasSelected) {
        this.wasSelected = wasSelected;
    }
}

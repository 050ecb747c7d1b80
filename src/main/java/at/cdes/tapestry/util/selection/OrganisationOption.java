package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.organisation.Organisation;

public class OrganisationOption {

    private Integer id;
    private boolean selected;

    public OrganisationOption(Organisation organisation) {
    }

    public OrganisationOption(Organisation organisation, boolean flag) {
    }

    public Integer getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }
}

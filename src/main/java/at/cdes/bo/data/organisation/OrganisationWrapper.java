package at.cdes.bo.data.organisation;

import java.io.Serializable;

public class OrganisationWrapper implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private boolean selected;
    private boolean wasSelected;

    public OrganisationWrapper(Organisation organisation) {
    }

    public Integer getId() {
        return id;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    public void setWasSelected(boolean flag) {
        this.wasSelected = flag;
    }
}

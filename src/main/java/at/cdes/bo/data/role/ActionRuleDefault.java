package at.cdes.bo.data.role;

import java.io.Serializable;

public class ActionRuleDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private CDESAction action;
    private boolean selected;

    public ActionRuleDefault() {
    }

    public Integer getId() {
        return id;
    }

    public boolean hasDefaultRole(RoleDefault roleDefault) {
        throw new UnsupportedOperationException("TODO hasDefaultRole");
    }

    public void setAction(CDESAction cDESAction) {
        this.action = cDESAction;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }
}

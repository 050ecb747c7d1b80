package at.cdes.bo.data.role;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.network.NetworkType;

public class RoleDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map actionRuleDefaults;
    private Integer id;
    private int projectFlag;
    private RoleType roleType;
    private NetworkType networkType;

    public RoleDefault() {
    }

    public Map getActionRuleDefaults() {
        return actionRuleDefaults;
    }

    public Integer getId() {
        return id;
    }

    public int getProjectFlag() {
        return projectFlag;
    }

    public RoleType getRoleType() {
        return roleType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setProjectFlag(int i) {
        this.projectFlag = i;
    }
}

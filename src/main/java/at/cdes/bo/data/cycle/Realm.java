package at.cdes.bo.data.cycle;

import java.io.Serializable;
import at.cdes.bo.data.project.Project;

public class Realm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private Object description;
    private Integer id;
    private String name;
    private Project project;
    private boolean signatureOnLabel;

    public Realm() {
    }

    public String getCode() {
        return code;
    }

    public Object getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Project getProject() {
        return project;
    }

    public boolean isSignatureOnLabel() {
        return signatureOnLabel;
    }

    public void setCode(String s) {
        this.code = s;
    }

    public void setName(String s) {
        this.name = s;
    }

    public void setSignatureOnLabel(boolean flag) {
        this.signatureOnLabel = flag;
    }
}

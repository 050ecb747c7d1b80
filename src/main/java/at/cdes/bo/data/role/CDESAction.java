package at.cdes.bo.data.role;

import java.io.Serializable;

/**
 * An action a user may perform (e.g. "editProject"), checked against the action rules of the user's roles.
 */
public class CDESAction implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Context context;
    private Integer readOnly;

    public CDESAction() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The context level (network, project, ...) the action is checked in.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The read-only mode of the action, as the action editor sets it.
     */
    public Integer getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(Integer readOnly) {
        this.readOnly = readOnly;
    }
}

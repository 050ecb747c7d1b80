package at.cdes.bo.data.cycle;

import java.io.Serializable;

public class ReviewCycleResultOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer documentVersionStatus;
    private Integer id;
    private String name;
    private int value;
    private boolean authorizationNeeded;
    private boolean evaluateCellConnections;
    private boolean finishCell;
    private boolean authorized;

    public ReviewCycleResultOption() {
    }

    public Integer getDocumentVersionStatus() {
        return documentVersionStatus;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isAuthorizationNeeded() {
        return authorizationNeeded;
    }

    public boolean isEvaluateCellConnections() {
        return evaluateCellConnections;
    }

    public boolean isFinishCell() {
        return finishCell;
    }

    public void setAuthorized(boolean flag) {
        this.authorized = flag;
    }
}

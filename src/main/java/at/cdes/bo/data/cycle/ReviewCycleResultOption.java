package at.cdes.bo.data.cycle;

import java.io.Serializable;

/**
 * A result a reviewer can choose. Negative values are special results: -7 sample control, below -8 invalidation
 * and deletion results. A document version status, if set, is given to the document version by this result.
 */
public class ReviewCycleResultOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private int value;
    private Integer documentVersionStatus;
    private boolean authorizationNeeded;
    private boolean evaluateCellConnections;
    private boolean finishCell;
    private boolean authorized;

    public ReviewCycleResultOption() {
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

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Integer getDocumentVersionStatus() {
        return documentVersionStatus;
    }

    public void setDocumentVersionStatus(Integer documentVersionStatus) {
        this.documentVersionStatus = documentVersionStatus;
    }

    /**
     * @return true if choosing this option has to be agreed with the client (AG)
     */
    public boolean isAuthorizationNeeded() {
        return authorizationNeeded;
    }

    public void setAuthorizationNeeded(boolean authorizationNeeded) {
        this.authorizationNeeded = authorizationNeeded;
    }

    /**
     * @return true if the option is only offered when a leaving cell connection accepts it
     */
    public boolean isEvaluateCellConnections() {
        return evaluateCellConnections;
    }

    public void setEvaluateCellConnections(boolean evaluateCellConnections) {
        this.evaluateCellConnections = evaluateCellConnections;
    }

    public boolean isFinishCell() {
        return finishCell;
    }

    public void setFinishCell(boolean finishCell) {
        this.finishCell = finishCell;
    }

    /**
     * @return true if the user confirmed that the chosen option was agreed with the client (AG)
     */
    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}

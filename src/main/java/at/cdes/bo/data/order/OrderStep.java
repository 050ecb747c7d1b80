package at.cdes.bo.data.order;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.certificate.Signature;

/**
 * One step of an order (request, acceptance, completion, receipt), done by the party the concrete step names.
 * The step is finished when its finished date is set; the accepted mode says how it was answered
 * (e.g. 1 = accepted, 2 = declined) and the signature is the signature it was signed with.
 */
public abstract class OrderStep implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer acceptedMode;
    private String comment;
    private Date finished;
    private Signature signature;

    /**
     * Calls the visitor's method for the concrete kind of this step and returns its result.
     */
    public abstract Object accept(OrderStepVisitor orderStepVisitor);

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAcceptedMode() {
        return acceptedMode;
    }

    public void setAcceptedMode(Integer acceptedMode) {
        this.acceptedMode = acceptedMode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getFinished() {
        return finished;
    }

    public void setFinished(Date finished) {
        this.finished = finished;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }
}

package at.cdes.bo.data.order;

import java.io.Serializable;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.tapestry.pages.order.orig.OriginalDocumentOverview;

public class OrderStep implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer acceptedMode;
    private String comment;
    private Object finished;
    private Integer id;
    private Signature signature;

    public void accept(OrderStepVisitor orderStepVisitor) {
        throw new UnsupportedOperationException("TODO accept");
    }

    public Integer getAcceptedMode() {
        return acceptedMode;
    }

    public String getComment() {
        return comment;
    }

    public Object getFinished() {
        return finished;
    }

    public Integer getId() {
        return id;
    }

    public Signature getSignature() {
        return signature;
    }

    public void setAcceptedMode(Integer i) {
        this.acceptedMode = i;
    }

    public void accept(OriginalDocumentOverview originalDocumentOverview) {
        throw new UnsupportedOperationException("TODO accept");
    }

    public void setFinished(Object o) {
        this.finished = o;
    }
}

package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;

/**
 * Task of a document owner to accept or decline an order for the original file of a document version;
 * the order step is the step this task signs.
 */
public class OriginalDocumentTask extends Task {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;
    private OriginalDocumentOrder order;
    private OrderStep orderStep;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    public OriginalDocumentOrder getOrder() {
        return order;
    }

    public void setOrder(OriginalDocumentOrder order) {
        this.order = order;
    }

    public OrderStep getOrderStep() {
        return orderStep;
    }

    public void setOrderStep(OrderStep orderStep) {
        this.orderStep = orderStep;
    }
}

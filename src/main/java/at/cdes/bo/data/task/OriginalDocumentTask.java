package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.orig.OriginalDocumentOrder;

public class OriginalDocumentTask extends Task {

    private DocumentVersion documentVersion;
    private OriginalDocumentOrder order;
    private OrderStep orderStep;
    private Integer projectParticipationId;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public OriginalDocumentOrder getOrder() {
        return order;
    }

    public OrderStep getOrderStep() {
        return orderStep;
    }

    public Integer getProjectParticipationId() {
        return projectParticipationId;
    }
}

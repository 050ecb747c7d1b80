package at.cdes.bo.data.order;

import java.io.Serializable;

import at.cdes.bo.data.document.DocumentVersion;

/**
 * An item of an order: a document version ordered for a receiver. The receiver type says what the
 * receiver id refers to: 0 = project participation, 1 = organisation, 2 = organisation person.
 */
public class OrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private DocumentVersion documentVersion;
    private Integer receiverId;
    private int receiverType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }

    public Integer getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(Integer receiverId) {
        this.receiverId = receiverId;
    }

    public int getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(int receiverType) {
        this.receiverType = receiverType;
    }
}

package at.cdes.bo.data.order.orig;

import java.io.Serializable;
import at.cdes.bo.data.document.DocumentVersion;

public class OriginalDocumentOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private DocumentVersion documentVersion;
    private Integer receiverId;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Integer getReceiverId() {
        return receiverId;
    }
}

package at.cdes.api.document.compositeDto;

import java.io.Serializable;
import java.util.UUID;

/**
 * A document version uploaded through the newer upload front end and kept until it is released.
 */
public class TemporaryDocumentVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private UUID id;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }
}

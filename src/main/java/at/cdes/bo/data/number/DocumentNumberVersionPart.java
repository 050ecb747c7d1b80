package at.cdes.bo.data.number;

import java.io.Serializable;

public class DocumentNumberVersionPart implements Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentNumberVersionPart() {
    }
}

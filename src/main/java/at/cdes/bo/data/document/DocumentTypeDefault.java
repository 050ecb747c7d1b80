package at.cdes.bo.data.document;

import java.io.Serializable;

public class DocumentTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }
}

package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DocumentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private Map<Integer, DocumentType> documentTypes;
    private List documentTypesSortedByCode;
    private Integer id;
    private String name;

    public String getCode() {
        return code;
    }

    public Map<Integer, DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    public List getDocumentTypesSortedByCode() {
        return documentTypesSortedByCode;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

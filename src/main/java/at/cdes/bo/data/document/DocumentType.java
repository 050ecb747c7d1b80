package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A document type (Plandokumentenart) of a master data set. A type with sub-types is a group: its sub-types
 * are keyed by their id.
 */
public class DocumentType implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private Map<Integer, DocumentType> documentTypes = new HashMap<Integer, DocumentType>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The sub-types of this type, keyed by their id.
     */
    public Map<Integer, DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    public void setDocumentTypes(Map<Integer, DocumentType> documentTypes) {
        this.documentTypes = documentTypes;
    }

    public List<DocumentType> getDocumentTypesSortedByCode() {
        List<DocumentType> types = new ArrayList<DocumentType>();
        if (documentTypes != null) {
            types.addAll(documentTypes.values());
        }
        Collections.sort(types, new DocumentTypeComparator());
        return types;
    }
}

/*
 * A stateless comparator over DocumentType.getCode(), used by
 * DocumentType.getDocumentTypesSortedByCode, so one instance can serve any number of sorts.
 */
package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders document types by code, types without a code last.
 */
public class DocumentTypeComparator implements Comparator<DocumentType>, Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentTypeComparator() {
    }

    public int compare(DocumentType documentType0, DocumentType documentType1) {
        String code0 = documentType0.getCode();
        String code1 = documentType1.getCode();
        if (code0 == null) {
            return code1 == null ? 0 : 1;
        }
        if (code1 == null) {
            return -1;
        }
        // String.compareTo compares UTF-16 char values, so the order is case-sensitive: code "B"
        // sorts before "a".
        return code0.compareTo(code1);
    }
}

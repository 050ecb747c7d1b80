package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.document.DocumentType;

public class DocumentTypeSelectionOption {

    private DocumentType documentType;
    private Integer id;

    public DocumentTypeSelectionOption(DocumentType documentType, boolean flag) {
    }

    public DocumentType getDocumentType() {
        return documentType;
    }

    public Integer getId() {
        return id;
    }
}

/*
 * Wraps a document type as a selectable list entry; the superclass keeps the selection and whether
 * it changed. The document type itself is kept, so the id and the label are read from it on every
 * call.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.document.DocumentType;

/**
 * A document type in a multi selection list, shown by code and name.
 */
public class DocumentTypeSelectionOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private DocumentType documentType;

    public DocumentTypeSelectionOption(DocumentType documentType, boolean isSelected)
    {
        super(isSelected);
        this.documentType = documentType;
    }

    public DocumentType getDocumentType()
    {
        return documentType;
    }

    public Integer getId()
    {
        return documentType.getId();
    }

    public String getName()
    {
        // The label is the code, one space and the name, e.g. code "A1" and name "Plan" give "A1
        // Plan"; a null part shows as "null".
        return documentType.getCode() + " " + documentType.getName();
    }
}

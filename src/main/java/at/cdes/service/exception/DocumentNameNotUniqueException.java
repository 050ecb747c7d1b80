/*
 * Unchecked frontend exception for a document whose name clashes; accept dispatches to the
 * visitor's overload for this type.
 */
package at.cdes.service.exception;

import at.cdes.bo.data.document.Document;

/**
 * Another document of the list has the same number.
 */
public class DocumentNameNotUniqueException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    private final String documentName;

    /**
     * The document's name becomes both the message and the kept field; a null document fails at
     * the first read.
     */
    public DocumentNameNotUniqueException(Document document) {
        super(document.getName());
        this.documentName = document.getName();
    }

    public String getDocumentName() {
        return documentName;
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

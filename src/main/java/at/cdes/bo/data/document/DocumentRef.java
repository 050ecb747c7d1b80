package at.cdes.bo.data.document;

import java.io.Serializable;

/**
 * A reference of a document: a text, optionally another document version or an attached file. It is valid
 * from sinceDocumentVersion up to untilDocumentVersion of the document that holds it.
 */
public class DocumentRef implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String reference;
    private DocumentVersion referencedVersion;
    private String attachmentFilename;
    private String attachmentFiletype;
    private String attachmentOriginalFilename;
    private DocumentVersion sinceDocumentVersion;
    private DocumentVersion untilDocumentVersion;

    public DocumentRef() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public DocumentVersion getReferencedVersion() {
        return referencedVersion;
    }

    public void setReferencedVersion(DocumentVersion referencedVersion) {
        this.referencedVersion = referencedVersion;
    }

    /**
     * The stored path of the attached file, or null if the reference has no attachment.
     */
    public String getAttachmentFilename() {
        return attachmentFilename;
    }

    public void setAttachmentFilename(String attachmentFilename) {
        this.attachmentFilename = attachmentFilename;
    }

    public String getAttachmentFiletype() {
        return attachmentFiletype;
    }

    public void setAttachmentFiletype(String attachmentFiletype) {
        this.attachmentFiletype = attachmentFiletype;
    }

    /**
     * The name of the attached file as uploaded, without its extension.
     */
    public String getAttachmentOriginalFilename() {
        return attachmentOriginalFilename;
    }

    public void setAttachmentOriginalFilename(String attachmentOriginalFilename) {
        this.attachmentOriginalFilename = attachmentOriginalFilename;
    }

    public DocumentVersion getSinceDocumentVersion() {
        return sinceDocumentVersion;
    }

    public void setSinceDocumentVersion(DocumentVersion sinceDocumentVersion) {
        this.sinceDocumentVersion = sinceDocumentVersion;
    }

    public DocumentVersion getUntilDocumentVersion() {
        return untilDocumentVersion;
    }

    public void setUntilDocumentVersion(DocumentVersion untilDocumentVersion) {
        this.untilDocumentVersion = untilDocumentVersion;
    }
}

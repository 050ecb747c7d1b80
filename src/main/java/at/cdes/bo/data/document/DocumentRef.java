package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.List;

public class DocumentRef implements Serializable {

    private static final long serialVersionUID = 1L;

    private String attachmentFilename;
    private String attachmentFiletype;
    private Integer id;
    private String reference;
    private DocumentVersion sinceDocumentVersion;
    private DocumentVersion untilDocumentVersion;
    private String attachmentOriginalFilename;
    private Object referencedVersion;

    public DocumentRef() {
    }

    public String getAttachmentFilename() {
        return attachmentFilename;
    }

    public String getAttachmentFiletype() {
        return attachmentFiletype;
    }

    public Integer getId() {
        return id;
    }

    public String getReference() {
        return reference;
    }

    public DocumentVersion getSinceDocumentVersion() {
        return sinceDocumentVersion;
    }

    public DocumentVersion getUntilDocumentVersion() {
        return untilDocumentVersion;
    }

    public void setAttachmentFilename(String attachmentFilename) {
        this.attachmentFilename = attachmentFilename;
    }

    public void setAttachmentFiletype(String s) {
        this.attachmentFiletype = s;
    }

    public void setAttachmentOriginalFilename(String s) {
        this.attachmentOriginalFilename = s;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setReference(String s) {
        this.reference = s;
    }

    public void setReferencedVersion(Object o) {
        this.referencedVersion = o;
    }
}

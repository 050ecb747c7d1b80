package at.cdes.bo.data.document;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.project.SubProject;

public class ReleasedDocumentList extends DocumentList {

    private Integer id;
    private Signature signature;
    private SubProject subProject;
    private int version;

    public Integer getId() {
        return id;
    }

    public Signature getSignature() {
        return signature;
    }

    public SubProject getSubProject() {
        return subProject;
    }

    public int getVersion() {
        return version;
    }
}

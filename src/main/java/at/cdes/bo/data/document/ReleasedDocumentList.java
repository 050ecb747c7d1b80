package at.cdes.bo.data.document;

import at.cdes.bo.data.certificate.Signature;

/**
 * A released version of the plan deliver catalogue of a sub-project, with the signature of its release.
 */
public class ReleasedDocumentList extends DocumentList {

    private static final long serialVersionUID = 1L;

    private Signature signature;

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }
}

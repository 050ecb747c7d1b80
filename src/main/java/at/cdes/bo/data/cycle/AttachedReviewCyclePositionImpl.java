package at.cdes.bo.data.cycle;

/**
 * A review position attached (beigestellt) to a released node instance for a single document version.
 */
public class AttachedReviewCyclePositionImpl extends ReviewCyclePositionRelease {

    private static final long serialVersionUID = 1L;

    /** The version the position is attached for. */
    private at.cdes.bo.data.document.DocumentVersion documentVersion;

    public AttachedReviewCyclePositionImpl() {
    }

    public at.cdes.bo.data.document.DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public void setDocumentVersion(at.cdes.bo.data.document.DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
    }
}

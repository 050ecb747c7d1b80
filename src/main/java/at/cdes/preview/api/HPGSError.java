package at.cdes.preview.api;

/**
 * Rendering an HP-GL/2 plot file (by HPGS) failed.
 */
public class HPGSError extends PreviewException {

    private static final long serialVersionUID = 1L;

    public HPGSError(String message) {
        super(message);
    }
}

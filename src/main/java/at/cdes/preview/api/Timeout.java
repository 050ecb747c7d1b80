package at.cdes.preview.api;

/**
 * The content is not ready yet; the request may be repeated later.
 */
public class Timeout extends PreviewException {

    private static final long serialVersionUID = 1L;

    public Timeout(String message) {
        super(message);
    }
}

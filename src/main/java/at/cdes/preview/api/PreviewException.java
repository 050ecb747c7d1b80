package at.cdes.preview.api;

/**
 * Producing a preview or other content of a document failed.
 */
public class PreviewException extends Exception {

    private static final long serialVersionUID = 1L;

    public PreviewException(String message) {
        super(message);
    }

    public PreviewException(String message, Throwable cause) {
        super(message, cause);
    }
}

package at.cdes.preview.api;

/**
 * The content is protected (digital rights management) and cannot be converted.
 */
public class DRMError extends PreviewException {

    private static final long serialVersionUID = 1L;

    public DRMError(String message) {
        super(message);
    }
}

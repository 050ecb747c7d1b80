package at.cdes.preview.api;

public class PreviewException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public PreviewException() {
        super();
    }
}

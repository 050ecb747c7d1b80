package at.cdes.preview.api;

public class DRMError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DRMError() {
        super();
    }
}

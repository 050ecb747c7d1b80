package at.cdes.preview.api;

public class HPGSError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public HPGSError() {
        super();
    }
}

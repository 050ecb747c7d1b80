package at.cdes.preview.api;

public class Timeout extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public Timeout() {
        super();
    }
}

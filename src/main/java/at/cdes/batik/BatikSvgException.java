package at.cdes.batik;

public class BatikSvgException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BatikSvgException() {
        super();
    }
}

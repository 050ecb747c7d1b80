package at.cdes.batik;

/**
 * Rendering an SVG image with Batik failed.
 */
public class BatikSvgException extends Exception {

    private static final long serialVersionUID = 1L;

    public BatikSvgException(String message, Throwable cause) {
        super(message, cause);
    }
}

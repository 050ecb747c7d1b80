/*
 * Generic unchecked frontend exception built from a message, a cause or both; accept lets the
 * visitor choose what to show.
 */
package at.cdes.service.exception;

public class DefaultException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    public DefaultException(String message) {
        super(message);
    }

    /**
     * Takes the cause's message as its own, so a null cause fails here with a
     * NullPointerException.
     */
    public DefaultException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public DefaultException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

package at.cdes.service.exception;

/**
 * An unchecked exception whose message is shown to the user, translated by an
 * UncheckedFrontendExceptionVisitor.
 */
public abstract class UncheckedFrontendException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public UncheckedFrontendException() {
        super();
    }

    public UncheckedFrontendException(String message) {
        super(message);
    }

    public UncheckedFrontendException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract void accept(UncheckedFrontendExceptionVisitor visitor);
}

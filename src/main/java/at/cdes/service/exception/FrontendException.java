package at.cdes.service.exception;

/**
 * A checked exception whose message is shown to the user, translated by a FrontendExceptionVisitor.
 */
public abstract class FrontendException extends Exception {

    private static final long serialVersionUID = 1L;

    public FrontendException() {
        super();
    }

    public FrontendException(String message) {
        super(message);
    }

    public abstract void accept(FrontendExceptionVisitor visitor);

    /** This exception wrapped into an unchecked one, for callers that cannot declare it. */
    public RuntimeException getUnchecked() {
        return new UncheckedWrapperException(this);
    }
}

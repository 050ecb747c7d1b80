/*
 * Lets a checked FrontendException travel as an unchecked one; a visitor can recover it through
 * getOrignalException and dispatch it again.
 */
package at.cdes.service.exception;

/**
 * A FrontendException carried through code that cannot declare it.
 */
public class UncheckedWrapperException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    private final FrontendException orignalException;

    public UncheckedWrapperException(FrontendException orignalException) {
        // Message and cause both come from the wrapped exception, so it stays in the cause chain;
        // a null argument fails here.
        super(orignalException.getMessage(), orignalException);
        this.orignalException = orignalException;
    }

    public FrontendException getOrignalException() {
        return orignalException;
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

/*
 * Unchecked frontend exception with a message only; accept dispatches to the visitor overload for
 * this type.
 */
package at.cdes.service.exception;

public class NoReviewCyclesException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    public NoReviewCyclesException(String message) {
        super(message);
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

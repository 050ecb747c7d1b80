/*
 * Checked frontend exception without a message; accept picks the visitor overload for this type.
 */
package at.cdes.service.exception;

public class Challenge2EnrolementException extends FrontendException {

    private static final long serialVersionUID = 1L;

    @Override
    public void accept(FrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

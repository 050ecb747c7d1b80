/*
 * Unchecked frontend exception whose message is the name of the refused action; accept hands it to
 * the visitor's overload for this exact type.
 */
package at.cdes.service.exception;

/**
 * The user may not perform the action.
 */
public class ActionValidationException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    public ActionValidationException(String actionName) {
        super(actionName);
    }

    /**
     * Keeps the NoIdException that led to the refusal as the cause.
     */
    public ActionValidationException(String actionName, NoIdException cause) {
        super(actionName, cause);
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

/*
 * Unchecked frontend exception with neither a message nor a cause; only its type informs the
 * visitor.
 */
package at.cdes.service.exception;

public class ReadOnlyException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

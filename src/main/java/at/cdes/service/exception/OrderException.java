/*
 * Unchecked frontend exception that carries an integer type; the visitor reads it through getType
 * to choose its message.
 */
package at.cdes.service.exception;

/**
 * The type tells the translator which message to show.
 */
public class OrderException extends UncheckedFrontendException {

    private static final long serialVersionUID = 1L;

    private final int type;

    public OrderException(int type) {
        // The message only repeats the number, e.g. type 3 gives "type 3".
        super("type " + type);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public void accept(UncheckedFrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

/*
 * Checked frontend exception naming the field and the value that is already in use; accept
 * dispatches to the matching visitor overload.
 */
package at.cdes.service.exception;

/**
 * A value that must be unique is already in use.
 */
public class DuplicateEntryException extends FrontendException {

    private static final long serialVersionUID = 1L;

    private final String field;
    private final String value;

    public DuplicateEntryException(String field, String value) {
        // The message joins both with an equals sign, e.g. field login and value abc give
        // "login=abc".
        super(field + "=" + value);
        this.field = field;
        this.value = value;
    }

    public String getField() {
        return field;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void accept(FrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}

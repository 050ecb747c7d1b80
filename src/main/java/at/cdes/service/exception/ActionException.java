/*
 * Unchecked failure of an action, with a message and an optional cause; it extends
 * RuntimeException directly, outside the visitor-translated hierarchies.
 */
package at.cdes.service.exception;

public class ActionException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ActionException(String message) {
        super(message);
    }

    public ActionException(String message, Throwable cause) {
        super(message, cause);
    }
}

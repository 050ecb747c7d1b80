/*
 * Stand-in for org.clazzes.util.comparators.InvalidExpressionSyntaxException (clazzes.org utilities,
 * not served by any registry): a property path given to POJOComparatorFactory is not valid.
 */
package org.clazzes.util.comparators;

public class InvalidExpressionSyntaxException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidExpressionSyntaxException(String message) {
        super(message);
    }
}

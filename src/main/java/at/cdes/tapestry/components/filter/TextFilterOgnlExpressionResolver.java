package at.cdes.tapestry.components.filter;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * Resolves an OGNL expression on a row; a row on which the expression fails gives null.
 */
public class TextFilterOgnlExpressionResolver implements TextFilterExpressionResolver {

    private static final long serialVersionUID = 1L;

    private final String expression;

    public TextFilterOgnlExpressionResolver(String expression) {
        this.expression = expression;
    }

    public Object getValue(Object valueToEvaluate) {
        try {
            return Ognl.getValue(expression, valueToEvaluate);
        } catch (OgnlException e) {
            return null;
        }
    }
}

package at.cdes.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import ognl.Ognl;
import ognl.OgnlException;

/**
 * Compares objects by the value of an OGNL expression evaluated on each of them (e.g. "descDe"). Strings
 * compare with the collator of the given locale, other values by their natural order; null values come
 * first in ascending order.
 */
public class OgnlComparator implements Comparator<Object> {

    private final Object expression;
    private final String expressionText;
    private final boolean ascending;
    private final Collator collator;

    public OgnlComparator(String expression, boolean ascending, Locale locale) {
        try {
            this.expression = Ognl.parseExpression(expression);
        } catch (OgnlException e) {
            throw new IllegalArgumentException("Invalid OGNL expression [" + expression + "]", e);
        }
        this.expressionText = expression;
        this.ascending = ascending;
        this.collator = Collator.getInstance(locale != null ? locale : Locale.getDefault());
    }

    public int compare(Object o1, Object o2) {
        int result = compareValues(valueOf(o1), valueOf(o2));
        return ascending ? result : -result;
    }

    @SuppressWarnings("unchecked")
    private int compareValues(Object v1, Object v2) {
        if (v1 == null || v2 == null) {
            return v1 == null ? (v2 == null ? 0 : -1) : 1;
        }
        if (v1 instanceof String && v2 instanceof String) {
            return collator.compare(v1, v2);
        }
        if (v1 instanceof Comparable) {
            return ((Comparable<Object>) v1).compareTo(v2);
        }
        return collator.compare(v1.toString(), v2.toString());
    }

    private Object valueOf(Object bean) {
        if (bean == null) {
            return null;
        }
        try {
            return Ognl.getValue(expression, bean);
        } catch (OgnlException e) {
            throw new IllegalArgumentException("Cannot evaluate [" + expressionText + "] on " + bean, e);
        }
    }
}

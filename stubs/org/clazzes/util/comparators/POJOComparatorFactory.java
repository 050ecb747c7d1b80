/*
 * Stand-in for org.clazzes.util.comparators.POJOComparatorFactory (clazzes.org utilities, not served
 * by any registry): comparators that compare beans by a property path such as "person.lastName".
 * Strings compare with the collator of the factory's locale; nulls sort first.
 */
package org.clazzes.util.comparators;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

public class POJOComparatorFactory {

    private static final Pattern PATH = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private final Locale locale;

    public POJOComparatorFactory(Locale locale) {
        this.locale = locale;
    }

    public Comparator getComparator(Class clazz, String expression, boolean ascending)
            throws InvalidExpressionSyntaxException {
        if (expression == null || !PATH.matcher(expression).matches()) {
            throw new InvalidExpressionSyntaxException("Invalid property path [" + expression + "]");
        }
        final String[] path = expression.split("\\.");
        final Collator collator = Collator.getInstance(locale != null ? locale : Locale.getDefault());
        final int sign = ascending ? 1 : -1;
        return new Comparator<Object>() {
            public int compare(Object o1, Object o2) {
                return sign * compareValues(collator, valueOf(o1, path), valueOf(o2, path));
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Collator collator, Object v1, Object v2) {
        if (v1 == v2) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        if (v1 instanceof String && v2 instanceof String) {
            return collator.compare(v1, v2);
        }
        if (v1 instanceof Comparable) {
            return ((Comparable<Object>) v1).compareTo(v2);
        }
        return collator.compare(v1.toString(), v2.toString());
    }

    private static Object valueOf(Object bean, String[] path) {
        Object value = bean;
        for (String property : path) {
            if (value == null) {
                return null;
            }
            value = read(value, property);
        }
        return value;
    }

    private static Object read(Object bean, String property) {
        try {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                Method getter = pd.getReadMethod();
                if (pd.getName().equals(property) && getter != null) {
                    getter.setAccessible(true);
                    return getter.invoke(bean);
                }
            }
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read [" + property + "] of " + bean.getClass().getName(), e);
        }
        throw new IllegalArgumentException("No property [" + property + "] in " + bean.getClass().getName());
    }
}

/*
 * Stand-in for org.clazzes.util.lang.Pair (clazzes.org utilities, not served by any registry):
 * an immutable pair of two values.
 */
package org.clazzes.util.lang;

import java.io.Serializable;

public class Pair<T0, T1> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final T0 first;
    private final T1 second;

    public Pair(T0 first, T1 second) {
        this.first = first;
        this.second = second;
    }

    public T0 getFirst() {
        return first;
    }

    public T1 getSecond() {
        return second;
    }
}

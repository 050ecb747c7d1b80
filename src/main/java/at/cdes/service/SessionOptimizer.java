/*
 * Declares session control (open, commit, roll back) and eviction of objects or integer ids of a
 * given class.
 */
package at.cdes.service;

import java.util.Collection;
import java.util.List;

public interface SessionOptimizer {

    void commitSession();

    void evictAll(Class<?> clazz, Collection<?> objects);

    void evictAllIds(Class<?> clazz, List<Integer> ids);

    void evictId(Class<?> clazz, Integer id);

    void openSession();

    void rollbackSession();
}

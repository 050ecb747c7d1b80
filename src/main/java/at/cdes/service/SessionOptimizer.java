package at.cdes.service;

import java.util.Collection;
import java.util.List;

public interface SessionOptimizer {

    void commitSession();

    void evictAll(Class<?> clazz, Collection<?> collection);

    void evictAllIds(Class<?> clazz, List<Integer> list);

    void evictId(Class<?> clazz, Integer id);

    void openSession();

    void rollbackSession();
}

package at.cdes.service;

import java.util.Collection;
import java.util.List;

public interface SessionOptimizer {

    void commitSession();

    void evictAll(Class<? extends Object> clazz, Collection<? extends Object> collection);

    void evictAllIds(Class<? extends Object> clazz, List<Integer> list);

    void evictId(Class<? extends Object> clazz, Integer id);

    void openSession();

    void rollbackSession();
}

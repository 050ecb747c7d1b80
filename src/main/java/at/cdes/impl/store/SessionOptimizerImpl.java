package at.cdes.impl.store;

import at.cdes.service.SessionOptimizer;

import java.util.Collection;
import java.util.List;

/**
 * One session of the data store per request: opened before the request, committed after it or rolled
 * back; evicting an object puts it back to its committed state, so that changes a page made to it are not
 * written.
 */
public class SessionOptimizerImpl implements SessionOptimizer {

    private final DataStore store;

    public SessionOptimizerImpl(DataStore store) {
        this.store = store;
    }

    public void openSession() {
        store.open();
    }

    public void commitSession() {
        store.commit();
    }

    public void rollbackSession() {
        store.rollback();
    }

    /** Objects a service saved in this session are kept: the service wrote them, as a transaction would. */
    public void evictId(Class<? extends Object> clazz, Integer id) {
        if (!store.isSavedInSession(clazz, id)) {
            store.evict(clazz, id);
        }
    }

    public void evictAllIds(Class<? extends Object> clazz, List<Integer> ids) {
        for (Integer id : ids) {
            evictId(clazz, id);
        }
    }

    public void evictAll(Class<? extends Object> clazz, Collection<? extends Object> objects) {
        for (Object object : objects) {
            evictId(clazz, DataStore.idOf(object));
        }
    }
}

package at.cdes.impl.service;

import at.cdes.impl.store.DataStore;
import at.cdes.service.ServiceInvocationQueue;

/**
 * The ServiceInvocationQueue of the business layer, over the data store.
 */
public class ServiceInvocationQueueImpl implements ServiceInvocationQueue {

    private final DataStore store;

    public ServiceInvocationQueueImpl(DataStore store) {
        this.store = store;
    }

    public void deleteRecentJobInfo(Integer id) {
        throw new UnsupportedOperationException("deleteRecentJobInfo");
    }

    public boolean deleteRecentJobInfoFile(Integer id) {
        throw new UnsupportedOperationException("deleteRecentJobInfoFile");
    }
}

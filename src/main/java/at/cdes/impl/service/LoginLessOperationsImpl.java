package at.cdes.impl.service;

import at.cdes.impl.store.DataStore;
import at.cdes.service.LoginLessOperations;

/**
 * The LoginLessOperations of the business layer, over the data store.
 */
public class LoginLessOperationsImpl implements LoginLessOperations {

    private final DataStore store;

    public LoginLessOperationsImpl(DataStore store) {
        this.store = store;
    }

    public int countProjects() {
        throw new UnsupportedOperationException("countProjects");
    }
}

/*
 * Lists the stored JobInfo objects, including those of JobInfo subtypes, in ascending id order by
 * asking the DataStore given at construction; nothing is cached, so each call sees the store's
 * current in-memory state.
 */
package at.cdes.impl.service;

import java.util.List;

import at.cdes.bo.service.JobInfo;
import at.cdes.impl.store.DataStore;
import at.cdes.service.ServiceInvocationInformation;

/**
 * The ServiceInvocationInformation of the business layer, over the data store.
 */
public class ServiceInvocationInformationImpl implements ServiceInvocationInformation {

    private final DataStore store;

    public ServiceInvocationInformationImpl(DataStore store) {
        this.store = store;
    }

    public List<JobInfo> getJobInfos() {
        return store.findAll(JobInfo.class);
    }
}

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
        at.cdes.bo.service.JobInfo job = store.get(at.cdes.bo.service.JobInfo.class, id);
        if (job != null) {
            if (job.getResult() instanceof at.cdes.bo.data.file.CDESDataFile) {
                store.delete(job.getResult());
            }
            store.delete(job);
        }
    }

    public boolean deleteRecentJobInfoFile(Integer id) {
        at.cdes.bo.service.JobInfo job = store.get(at.cdes.bo.service.JobInfo.class, id);
        if (job == null || !(job.getResult() instanceof at.cdes.bo.data.file.CDESDataFile)) {
            return job != null;
        }
        java.io.File file = new java.io.File(store.getDirectory(), ((at.cdes.bo.data.file.CDESDataFile) job.getResult()).getPath());
        return !file.exists() || file.delete();
    }

    private static final java.util.concurrent.ExecutorService QUEUE = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "cdes-service-queue");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Runs the job in the background, one after the other: the work first, without the store, then the
     * result in a session of the store of its own (it waits for the request that queued the job to end).
     */
    public static void submit(final DataStore store, final java.util.concurrent.Callable<Runnable> work) {
        QUEUE.submit(() -> {
            Runnable result;
            try {
                result = work.call();
            } catch (Exception e) {
                org.slf4j.LoggerFactory.getLogger(ServiceInvocationQueueImpl.class).error("queued job failed", e);
                return;
            }
            store.open();
            try {
                result.run();
                store.commit();
            } catch (RuntimeException e) {
                store.rollback();
                throw e;
            }
        });
    }
}

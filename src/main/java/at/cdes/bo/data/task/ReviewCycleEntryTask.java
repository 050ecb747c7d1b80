package at.cdes.bo.data.task;

/**
 * Task to enter a document into a review cycle.
 */
public class ReviewCycleEntryTask extends DocumentTask {

    private static final long serialVersionUID = 1L;
}

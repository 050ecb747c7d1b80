package at.cdes.bo.data.task;

/**
 * Task to review a document version as an attached (additionally assigned) reviewer.
 */
public class AttachedReviewTask extends ReviewableTask {

    private static final long serialVersionUID = 1L;
}

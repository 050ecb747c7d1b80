package at.cdes.bo.data.task;

/**
 * A done {@link AttachedReviewTask}.
 */
public class AttachedReviewTaskDone extends ReviewableTaskDone {

    private static final long serialVersionUID = 1L;
}

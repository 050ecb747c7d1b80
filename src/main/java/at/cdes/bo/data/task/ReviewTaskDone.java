package at.cdes.bo.data.task;

/**
 * A done {@link ReviewTask}.
 */
public class ReviewTaskDone extends ReviewableTaskDone {

    private static final long serialVersionUID = 1L;
}

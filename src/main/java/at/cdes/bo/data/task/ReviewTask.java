package at.cdes.bo.data.task;

/**
 * Task to review a document version at the node of the review cycle it has reached.
 */
public class ReviewTask extends DocumentVersionTask {

    private static final long serialVersionUID = 1L;
}

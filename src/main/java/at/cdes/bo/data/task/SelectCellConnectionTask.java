package at.cdes.bo.data.task;

/**
 * Task of the author to choose the cell connection a reviewed document version leaves its review cycle cell
 * by, usually with the upload of a revised version that answers the review comments.
 */
public class SelectCellConnectionTask extends DocumentVersionTask {

    private static final long serialVersionUID = 1L;
}

package at.cdes.bo.data.cycle;

/**
 * A statement given when a document version enters the review cycle.
 */
public class ReviewCycleEntryStatementResultImpl extends ReviewCycleStatementResult {

    private static final long serialVersionUID = 1L;

    public ReviewCycleEntryStatementResultImpl() {
    }
}

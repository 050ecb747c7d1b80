package at.cdes.bo.data.cycle.cell;

import at.cdes.bo.data.cycle.ReviewCycleStatementResult;

/**
 * A statement given when a document version changes the cell by a cell connection.
 */
public class ReviewCycleCellConnectionStatementResultImpl extends ReviewCycleStatementResult {

    private static final long serialVersionUID = 1L;

    public ReviewCycleCellConnectionStatementResultImpl() {
    }
}

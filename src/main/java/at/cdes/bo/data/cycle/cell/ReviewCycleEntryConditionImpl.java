package at.cdes.bo.data.cycle.cell;

/**
 * The editable entry condition of a cell.
 */
public class ReviewCycleEntryConditionImpl extends ReviewCycleEntryCondition {

    private static final long serialVersionUID = 1L;

    public ReviewCycleEntryConditionImpl() {
    }
}

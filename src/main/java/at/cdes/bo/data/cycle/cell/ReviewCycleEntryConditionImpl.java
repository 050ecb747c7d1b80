package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;

public class ReviewCycleEntryConditionImpl extends ReviewCycleEntryCondition {

    private static final long serialVersionUID = 1L;

    public ReviewCycleEntryConditionImpl() {
    }
}

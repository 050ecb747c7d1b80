package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;

public class ReviewCycleEntryCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCyclePositionType entryStatementPositionType;
    private boolean defaultStartCell;
    private boolean partAUserInteractionAllowed;
    private boolean partBUserInteractionAllowed;

    public ReviewCyclePositionType getEntryStatementPositionType() {
        return entryStatementPositionType;
    }

    public boolean isDefaultStartCell() {
        return defaultStartCell;
    }

    public boolean isPartAUserInteractionAllowed() {
        return partAUserInteractionAllowed;
    }

    public boolean isPartBUserInteractionAllowed() {
        return partBUserInteractionAllowed;
    }
}

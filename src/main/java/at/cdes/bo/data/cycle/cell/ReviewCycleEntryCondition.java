package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;

import at.cdes.bo.data.cycle.ReviewCyclePositionType;

/**
 * The condition under which a document version may enter the review cycle in a cell (start cell), with the
 * editable parts of its version number and an optional position type asking for statements per realm.
 */
public abstract class ReviewCycleEntryCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private boolean defaultStartCell;
    private boolean partAUserInteractionAllowed;
    private boolean partBUserInteractionAllowed;
    private ReviewCyclePositionType entryStatementPositionType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return true if the cell is the default start cell of its review cycle
     */
    public boolean isDefaultStartCell() {
        return defaultStartCell;
    }

    public void setDefaultStartCell(boolean defaultStartCell) {
        this.defaultStartCell = defaultStartCell;
    }

    /**
     * @return true if the user may edit part A of the version number on entry
     */
    public boolean isPartAUserInteractionAllowed() {
        return partAUserInteractionAllowed;
    }

    public void setPartAUserInteractionAllowed(boolean partAUserInteractionAllowed) {
        this.partAUserInteractionAllowed = partAUserInteractionAllowed;
    }

    /**
     * @return true if the user may edit part B of the version number on entry
     */
    public boolean isPartBUserInteractionAllowed() {
        return partBUserInteractionAllowed;
    }

    public void setPartBUserInteractionAllowed(boolean partBUserInteractionAllowed) {
        this.partBUserInteractionAllowed = partBUserInteractionAllowed;
    }

    public ReviewCyclePositionType getEntryStatementPositionType() {
        return entryStatementPositionType;
    }

    public void setEntryStatementPositionType(ReviewCyclePositionType entryStatementPositionType) {
        this.entryStatementPositionType = entryStatementPositionType;
    }
}

package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;

import at.cdes.bo.data.cycle.ReviewCyclePositionType;

/**
 * A connection from a source cell to a destination cell. The rule decides whether a document version may take it;
 * the part A and part B rules and the part B format compute the version number of the document version uploaded
 * into the destination cell. An optional position type asks for statements per realm when the connection is taken.
 */
public class ReviewCycleCellConnection implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ReviewCycleCell sourceCell;
    private ReviewCycleCell destinationCell;
    private String description;
    private String defaultText;
    private String rule;
    private String partARule;
    private String partBRule;
    private String partBFormat;
    private boolean partAUserInteractionAllowed;
    private boolean partBUserInteractionAllowed;
    private ReviewCyclePositionType reviewCyclePositionType;
    /** Which leaving connections of the source cell hold it: 0 ordinary, 1 revision upload, 2 invalidation upload. */
    private int type;

    public ReviewCycleCellConnection() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ReviewCycleCell getSourceCell() {
        return sourceCell;
    }

    public void setSourceCell(ReviewCycleCell sourceCell) {
        this.sourceCell = sourceCell;
    }

    public ReviewCycleCell getDestinationCell() {
        return destinationCell;
    }

    public void setDestinationCell(ReviewCycleCell destinationCell) {
        this.destinationCell = destinationCell;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the default comment of a document version uploaded by this connection, or null
     */
    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getPartARule() {
        return partARule;
    }

    public void setPartARule(String partARule) {
        this.partARule = partARule;
    }

    public String getPartBRule() {
        return partBRule;
    }

    public void setPartBRule(String partBRule) {
        this.partBRule = partBRule;
    }

    public String getPartBFormat() {
        return partBFormat;
    }

    public void setPartBFormat(String partBFormat) {
        this.partBFormat = partBFormat;
    }

    /**
     * @return true if the user may edit part A of the computed version number
     */
    public boolean isPartAUserInteractionAllowed() {
        return partAUserInteractionAllowed;
    }

    public void setPartAUserInteractionAllowed(boolean partAUserInteractionAllowed) {
        this.partAUserInteractionAllowed = partAUserInteractionAllowed;
    }

    /**
     * @return true if the user may edit part B of the computed version number
     */
    public boolean isPartBUserInteractionAllowed() {
        return partBUserInteractionAllowed;
    }

    public void setPartBUserInteractionAllowed(boolean partBUserInteractionAllowed) {
        this.partBUserInteractionAllowed = partBUserInteractionAllowed;
    }

    public ReviewCyclePositionType getReviewCyclePositionType() {
        return reviewCyclePositionType;
    }

    public void setReviewCyclePositionType(ReviewCyclePositionType reviewCyclePositionType) {
        this.reviewCyclePositionType = reviewCyclePositionType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

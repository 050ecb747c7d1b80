package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;

public class ReviewCycleCellConnection implements Serializable {

    private static final long serialVersionUID = 1L;

    private String defaultText;
    private ReviewCycleCell destinationCell;
    private Integer id;
    private ReviewCyclePositionType reviewCyclePositionType;
    private ReviewCycleCell sourceCell;
    private boolean partAUserInteractionAllowed;
    private boolean partBUserInteractionAllowed;
    private String description;
    private String partARule;
    private String partBFormat;
    private String partBRule;
    private String rule;

    public ReviewCycleCellConnection() {
    }

    public String getDefaultText() {
        return defaultText;
    }

    public ReviewCycleCell getDestinationCell() {
        return destinationCell;
    }

    public Integer getId() {
        return id;
    }

    public ReviewCyclePositionType getReviewCyclePositionType() {
        return reviewCyclePositionType;
    }

    public ReviewCycleCell getSourceCell() {
        return sourceCell;
    }

    public boolean isPartAUserInteractionAllowed() {
        return partAUserInteractionAllowed;
    }

    public boolean isPartBUserInteractionAllowed() {
        return partBUserInteractionAllowed;
    }

    public void setDescription(String s) {
        this.description = s;
    }

    public void setDestinationCell(ReviewCycleCell reviewCycleCell) {
        this.destinationCell = reviewCycleCell;
    }

    public void setPartARule(String s) {
        this.partARule = s;
    }

    public void setPartBFormat(String s) {
        this.partBFormat = s;
    }

    public void setPartBRule(String s) {
        this.partBRule = s;
    }

    public void setRule(String s) {
        this.rule = s;
    }

    public void setSourceCell(ReviewCycleCell reviewCycleCell) {
        this.sourceCell = reviewCycleCell;
    }
}

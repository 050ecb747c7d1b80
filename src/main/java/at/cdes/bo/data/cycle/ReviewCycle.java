package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.number.DocumentNumberVersionPart;

public class ReviewCycle implements Serializable {

    private static final long serialVersionUID = 1L;

    private ReviewCycleResultOption documentInvalidationOption;
    private DocumentNumberVersionPart documentNumberVersionPart;
    private ReviewCycleResultOption documentVersionDeletedOption;
    private ReviewCycleResultOption documentVersionInvalidationOption;
    private Integer id;
    private Map labels;
    private String name;
    private Map networks;
    private List reviewCycleCells;
    private Collection<ReviewCycleCell> reviewCycleCellsSortedByCodeAndName;
    private List<ReviewCycleCell> reviewCycleCellsSortedByPosition;
    private boolean defaultCycle;
    private boolean labelMandatory;

    public ReviewCycle() {
    }

    public ReviewCycleResultOption getDocumentInvalidationOption() {
        return documentInvalidationOption;
    }

    public DocumentNumberVersionPart getDocumentNumberVersionPart() {
        return documentNumberVersionPart;
    }

    public ReviewCycleResultOption getDocumentVersionDeletedOption() {
        return documentVersionDeletedOption;
    }

    public ReviewCycleResultOption getDocumentVersionInvalidationOption() {
        return documentVersionInvalidationOption;
    }

    public Integer getId() {
        return id;
    }

    public Map getLabels() {
        return labels;
    }

    public String getName() {
        return name;
    }

    public Map getNetworks() {
        return networks;
    }

    public List getReviewCycleCells() {
        return reviewCycleCells;
    }

    public Collection<ReviewCycleCell> getReviewCycleCellsSortedByCodeAndName() {
        return reviewCycleCellsSortedByCodeAndName;
    }

    public List<ReviewCycleCell> getReviewCycleCellsSortedByPosition() {
        return reviewCycleCellsSortedByPosition;
    }

    public boolean isDefaultCycle() {
        return defaultCycle;
    }

    public boolean isLabelMandatory() {
        return labelMandatory;
    }

    public void setDefaultCycle(boolean flag) {
        this.defaultCycle = flag;
    }
}

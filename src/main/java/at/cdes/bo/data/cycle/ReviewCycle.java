/*
 * Holds a review cycle as a serializable bean: flags, three result options, labels and networks
 * keyed by Integer, and the list of cells. Both sorted getters go through copyOfCells, so sorting
 * never reorders the stored list, and callers may change the returned list freely. Position order
 * comes from ReviewCycleCellPositionComparator, while code and name order uses the shared
 * NULLS_LAST comparator.
 */
package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellPositionComparator;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberVersionPart;

/**
 * A review cycle (Prüflauf): the cells a document version passes, with the result options used to invalidate or
 * delete document versions and the labels (Planköpfe) and networks it is available for.
 */
public class ReviewCycle implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Natural string order with nulls after every non-null value; for example, codes "B", null and
     * "A" sort as "A", "B", null. It holds no state, so one instance serves every sort.
     */
    private static final Comparator<String> NULLS_LAST = Comparator.nullsLast(Comparator.<String>naturalOrder());

    private Integer id;
    private String name;
    private boolean defaultCycle;
    private boolean labelMandatory;
    private DocumentNumberVersionPart documentNumberVersionPart;
    private ReviewCycleResultOption documentInvalidationOption;
    private ReviewCycleResultOption documentVersionInvalidationOption;
    private ReviewCycleResultOption documentVersionDeletedOption;
    /**
     * The maps and the list start empty, but the setters accept any value, including null; only
     * the cell list is guarded against null, by copyOfCells.
     */
    private Map<Integer, Label> labels = new HashMap<Integer, Label>();
    private Map<Integer, Network> networks = new HashMap<Integer, Network>();
    private List<ReviewCycleCell> reviewCycleCells = new ArrayList<ReviewCycleCell>();

    public ReviewCycle() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefaultCycle() {
        return defaultCycle;
    }

    public void setDefaultCycle(boolean defaultCycle) {
        this.defaultCycle = defaultCycle;
    }

    public boolean isLabelMandatory() {
        return labelMandatory;
    }

    public void setLabelMandatory(boolean labelMandatory) {
        this.labelMandatory = labelMandatory;
    }

    public DocumentNumberVersionPart getDocumentNumberVersionPart() {
        return documentNumberVersionPart;
    }

    public void setDocumentNumberVersionPart(DocumentNumberVersionPart documentNumberVersionPart) {
        this.documentNumberVersionPart = documentNumberVersionPart;
    }

    public ReviewCycleResultOption getDocumentInvalidationOption() {
        return documentInvalidationOption;
    }

    public void setDocumentInvalidationOption(ReviewCycleResultOption documentInvalidationOption) {
        this.documentInvalidationOption = documentInvalidationOption;
    }

    public ReviewCycleResultOption getDocumentVersionInvalidationOption() {
        return documentVersionInvalidationOption;
    }

    public void setDocumentVersionInvalidationOption(ReviewCycleResultOption documentVersionInvalidationOption) {
        this.documentVersionInvalidationOption = documentVersionInvalidationOption;
    }

    public ReviewCycleResultOption getDocumentVersionDeletedOption() {
        return documentVersionDeletedOption;
    }

    public void setDocumentVersionDeletedOption(ReviewCycleResultOption documentVersionDeletedOption) {
        this.documentVersionDeletedOption = documentVersionDeletedOption;
    }

    public Map<Integer, Label> getLabels() {
        return labels;
    }

    public void setLabels(Map<Integer, Label> labels) {
        this.labels = labels;
    }

    public Map<Integer, Network> getNetworks() {
        return networks;
    }

    public void setNetworks(Map<Integer, Network> networks) {
        this.networks = networks;
    }

    public List<ReviewCycleCell> getReviewCycleCells() {
        return reviewCycleCells;
    }

    public void setReviewCycleCells(List<ReviewCycleCell> reviewCycleCells) {
        this.reviewCycleCells = reviewCycleCells;
    }

    /**
     * @return a new list of the cells ordered by their position
     */
    public List<ReviewCycleCell> getReviewCycleCellsSortedByPosition() {
        // The copy is sorted, not reviewCycleCells, so the stored order stays as it was.
        List<ReviewCycleCell> sorted = copyOfCells();
        Collections.sort(sorted, new ReviewCycleCellPositionComparator());
        return sorted;
    }

    /**
     * @return a new list of the cells ordered by code, then by name (cells without code or name last)
     */
    public List<ReviewCycleCell> getReviewCycleCellsSortedByCodeAndName() {
        List<ReviewCycleCell> sorted = copyOfCells();
        // Collections.sort is stable, so cells with equal code and name keep their stored relative
        // order.
        Collections.sort(sorted, new Comparator<ReviewCycleCell>() {
            public int compare(ReviewCycleCell cell1, ReviewCycleCell cell2) {
                // The code decides first and the name only breaks ties: (A, y), (null, x) and (A,
                // x) sort to (A, x), (A, y), (null, x), and the null code goes last even though
                // its name x is the smallest.
                int result = NULLS_LAST.compare(cell1.getCode(), cell2.getCode());
                if (result == 0) {
                    // Cells whose codes are both null compare equal at the code step, so they too
                    // are ordered by name, with null names last.
                    result = NULLS_LAST.compare(cell1.getName(), cell2.getName());
                }
                return result;
            }
        });
        return sorted;
    }

    private List<ReviewCycleCell> copyOfCells() {
        // A null cell list, possible after setReviewCycleCells(null), yields a new empty list
        // instead of a NullPointerException; otherwise the copy is shallow and holds the same cell
        // objects.
        return (reviewCycleCells == null) ? new ArrayList<ReviewCycleCell>()
                : new ArrayList<ReviewCycleCell>(reviewCycleCells);
    }
}

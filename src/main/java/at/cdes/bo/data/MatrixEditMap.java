package at.cdes.bo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * The state of a review matrix being edited: realms as columns (x), project participations as rows (y),
 * the selected cells and, after a form submit, the ids of the positions whose cells were cleared.
 * The lists are null until something is added or set.
 */
public class MatrixEditMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Realm> x;
    private List<ProjectParticipation> y;
    private List<MatrixEditItem> selected;
    private List<Integer> deletedKeys;
    private boolean largeScreen;

    public MatrixEditMap() {
    }

    public void addX(List<Realm> realms) {
        if (x == null) {
            x = new ArrayList<Realm>();
        }
        x.addAll(realms);
    }

    public void addY(List<ProjectParticipation> participations) {
        if (y == null) {
            y = new ArrayList<ProjectParticipation>();
        }
        y.addAll(participations);
    }

    /**
     * Selects the cell of realm xId and project participation yId, as position id.
     */
    public void addSelected(Integer id, Integer xId, Integer yId) {
        if (selected == null) {
            selected = new ArrayList<MatrixEditItem>();
        }
        selected.add(new MatrixEditItem(xId, yId, id, true, false));
    }

    /**
     * The selected item of the cell, or null.
     */
    public MatrixEditItem getSelectedItem(Integer xId, Integer yId) {
        return findItem(xId, yId, false);
    }

    /**
     * The selected item of the cell if it is disabled, or null.
     */
    public MatrixEditItem getDisabledItem(Integer xId, Integer yId) {
        return findItem(xId, yId, true);
    }

    private MatrixEditItem findItem(Integer xId, Integer yId, boolean onlyDisabled) {
        if (selected == null) {
            return null;
        }
        for (MatrixEditItem item : selected) {
            if (equal(item.getXId(), xId) && equal(item.getYId(), yId) && (!onlyDisabled || item.isDisabled())) {
                return item;
            }
        }
        return null;
    }

    private static boolean equal(Integer a, Integer b) {
        return a == null ? b == null : a.equals(b);
    }

    public List<Realm> getX() {
        return x;
    }

    public List<ProjectParticipation> getY() {
        return y;
    }

    public List<MatrixEditItem> getSelected() {
        return selected;
    }

    public void setSelected(List<MatrixEditItem> selected) {
        this.selected = selected;
    }

    public List<Integer> getDeletedKeys() {
        return deletedKeys;
    }

    public void setDeletedKeys(List<Integer> deletedKeys) {
        this.deletedKeys = deletedKeys;
    }

    public boolean isLargeScreen() {
        return largeScreen;
    }

    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
    }
}

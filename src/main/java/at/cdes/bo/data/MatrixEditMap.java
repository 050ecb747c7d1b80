package at.cdes.bo.data;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import at.cdes.bo.data.project.ProjectParticipation;

public class MatrixEditMap implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection selected;
    private Collection x;
    private Collection y;
    private List deletedKeys;
    private boolean largeScreen;

    public MatrixEditMap() {
    }

    public void addSelected(Integer id0, Integer id1, Integer id2) {
        throw new UnsupportedOperationException("TODO addSelected");
    }

    public void addX(List list) {
        throw new UnsupportedOperationException("TODO addX");
    }

    public void addY(List<ProjectParticipation> list) {
        throw new UnsupportedOperationException("TODO addY");
    }

    public MatrixEditItem getDisabledItem(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("TODO getDisabledItem");
    }

    public Collection getSelected() {
        return selected;
    }

    public MatrixEditItem getSelectedItem(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("TODO getSelectedItem");
    }

    public Collection getX() {
        return x;
    }

    public Collection getY() {
        return y;
    }

    public void setDeletedKeys(List list) {
        this.deletedKeys = list;
    }

    public void setLargeScreen(boolean flag) {
        this.largeScreen = flag;
    }

    public void setSelected(Collection collection) {
        this.selected = collection;
    }
}

package at.cdes.bo.data;

import java.io.Serializable;

/**
 * One cell of an edited review matrix: realm (x) and project participation (y) of a review cycle position.
 * The id is the position's id (negative or null for a position that is not saved yet); existing says the
 * cell was selected before the edit; a disabled cell can not be changed.
 */
public class MatrixEditItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer xId;
    private final Integer yId;
    private final Integer id;
    private final boolean existing;
    private final boolean disabled;

    public MatrixEditItem(Integer xId, Integer yId, Integer id, boolean existing, boolean disabled) {
        this.xId = xId;
        this.yId = yId;
        this.id = id;
        this.existing = existing;
        this.disabled = disabled;
    }

    public Integer getXId() {
        return xId;
    }

    public Integer getYId() {
        return yId;
    }

    public Integer getId() {
        return id;
    }

    public boolean isExisting() {
        return existing;
    }

    public boolean isDisabled() {
        return disabled;
    }
}

package at.cdes.bo.data;

import java.io.Serializable;

public class MatrixEditItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Integer xId;
    private Integer yId;

    public MatrixEditItem(Integer id0, Integer id1, Object o, boolean flag3, boolean flag4) {
    }

    public Integer getId() {
        return id;
    }

    public Integer getXId() {
        return xId;
    }

    public Integer getYId() {
        return yId;
    }
}

package at.cdes.bo.plot;

import java.io.Serializable;

public class SimpleBoundingBox implements Serializable {

    private static final long serialVersionUID = 1L;

    private double llx;
    private double lly;
    private int urx;
    private int ury;

    public double getLlx() {
        return llx;
    }

    public double getLly() {
        return lly;
    }

    public int getUrx() {
        return urx;
    }

    public int getUry() {
        return ury;
    }
}

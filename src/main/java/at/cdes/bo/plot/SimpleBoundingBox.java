/*
 * Stores four fixed double coordinates and boxes them on read, so although the interface allows
 * null, no getter here ever returns it.
 */
package at.cdes.bo.plot;

import java.io.Serializable;

/**
 * A bounding box with all four coordinates known, e.g. the area an SVG drawing covers.
 */
public class SimpleBoundingBox implements BoundingBox, Serializable {

    private static final long serialVersionUID = 1L;

    private final double llx;
    private final double lly;
    private final double urx;
    private final double ury;

    /**
     * The corners are not checked; LengthCalculator takes the absolute difference, so swapped
     * corners give the same size.
     */
    public SimpleBoundingBox(double llx, double lly, double urx, double ury) {
        this.llx = llx;
        this.lly = lly;
        this.urx = urx;
        this.ury = ury;
    }

    @Override
    public Double getLlx() {
        return llx;
    }

    @Override
    public Double getLly() {
        return lly;
    }

    @Override
    public Double getUrx() {
        return urx;
    }

    @Override
    public Double getUry() {
        return ury;
    }
}

/*
 * Read-only holder of an integer angle and a rectangle given by its lower-left corner (llx, lly)
 * and its upper-right corner (urx, ury).
 */
package at.cdes.preview.api;

public class BoundingBoxWithAngle {

    private int angle;
    private int llx;
    private int lly;
    private int urx;
    private int ury;

    public int getAngle() {
        return angle;
    }

    public int getLlx() {
        return llx;
    }

    public int getLly() {
        return lly;
    }

    public int getUrx() {
        return urx;
    }

    public int getUry() {
        return ury;
    }
}

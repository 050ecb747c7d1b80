package at.cdes.bo.data.order.plott;

import java.io.Serializable;

import at.cdes.bo.plot.BoundingBox;

/**
 * How a plan is plotted: number of copies, chromaticity (0 = black and white, 1 = colour, any other value =
 * as the plan shows it), paper quality, margin and scale (one of the values of the arrays below; a scale
 * that names a paper format such as "A3" plots the plan in that format), and whether it is mirrored.
 * For an order item it also holds the bounding box of the plotted plan (points); templates have none.
 */
public class PlottProperties implements BoundingBox, Serializable {

    private static final long serialVersionUID = 1L;

    public static final String[] deliveries = {"gerollt", "gefaltet"};

    public static final String[] margins = {"mit Rand", "ohne Rand"};

    public static final String[] paperQualities = {"Normalpapier", "Fotopapier", "Transparentpapier"};

    public static final String[] scales = {"Original", "A4", "A3", "A2", "A1", "A0"};

    private int color;
    private int count;
    private String paperQuality;
    private String margin;
    private String scale;
    private boolean mirroring;
    private Double llx;
    private Double lly;
    private Double urx;
    private Double ury;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPaperQuality() {
        return paperQuality;
    }

    public void setPaperQuality(String paperQuality) {
        this.paperQuality = paperQuality;
    }

    public String getMargin() {
        return margin;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public boolean isMirroring() {
        return mirroring;
    }

    public void setMirroring(boolean mirroring) {
        this.mirroring = mirroring;
    }

    @Override
    public Double getLlx() {
        return llx;
    }

    public void setLlx(Double llx) {
        this.llx = llx;
    }

    @Override
    public Double getLly() {
        return lly;
    }

    public void setLly(Double lly) {
        this.lly = lly;
    }

    @Override
    public Double getUrx() {
        return urx;
    }

    public void setUrx(Double urx) {
        this.urx = urx;
    }

    @Override
    public Double getUry() {
        return ury;
    }

    public void setUry(Double ury) {
        this.ury = ury;
    }
}

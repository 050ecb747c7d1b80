package at.cdes.bo.data.order.plott;

import java.awt.Color;
import java.io.Serializable;

public class PlottProperties implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String[] deliveries = null;

    public static final String[] margins = null;

    public static final String[] paperQualities = null;

    public static final String[] scales = null;

    private Color color;
    private int count;
    private String margin;
    private String paperQuality;
    private Object scale;
    private boolean mirroring;

    public PlottProperties() {
    }

    public Color getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public String getMargin() {
        return margin;
    }

    public String getPaperQuality() {
        return paperQuality;
    }

    public Object getScale() {
        return scale;
    }

    public boolean isMirroring() {
        return mirroring;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setMargin(String s) {
        this.margin = s;
    }

    public void setMirroring(boolean flag) {
        this.mirroring = flag;
    }

    public void setPaperQuality(String s) {
        this.paperQuality = s;
    }

    public void setScale(Object o) {
        this.scale = o;
    }
}

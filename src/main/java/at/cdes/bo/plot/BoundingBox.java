package at.cdes.bo.plot;

import java.io.Serializable;

public class BoundingBox implements Serializable {

    private static final long serialVersionUID = 1L;

    private int color;
    private int count;
    private String margin;
    private String paperQuality;
    private Object scale;

    public int getColor() {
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
}

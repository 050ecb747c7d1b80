package at.cdes.bo.data.svg;

import java.io.Serializable;

import at.cdes.bo.plot.SimpleBoundingBox;

/**
 * A rendered SVG graphic (review summaries, statistics): the SVG text, its bounding box and the data of its
 * popups.
 */
public class SvgDataContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String svgData;
    private SimpleBoundingBox box;
    private String popupData;

    public String getSvgData() {
        return svgData;
    }

    public void setSvgData(String svgData) {
        this.svgData = svgData;
    }

    public SimpleBoundingBox getBox() {
        return box;
    }

    public void setBox(SimpleBoundingBox box) {
        this.box = box;
    }

    public String getPopupData() {
        return popupData;
    }

    public void setPopupData(String popupData) {
        this.popupData = popupData;
    }
}

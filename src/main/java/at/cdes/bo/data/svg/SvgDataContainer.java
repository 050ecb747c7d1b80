package at.cdes.bo.data.svg;

import java.io.Serializable;
import at.cdes.bo.plot.SimpleBoundingBox;

public class SvgDataContainer implements Serializable {

    private static final long serialVersionUID = 1L;

    private SimpleBoundingBox box;
    private String popupData;
    private String svgData;

    public SimpleBoundingBox getBox() {
        return box;
    }

    public String getPopupData() {
        return popupData;
    }

    public String getSvgData() {
        return svgData;
    }
}

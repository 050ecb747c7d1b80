package at.cdes.bo.plot;

import java.io.Serializable;

public class LengthCalculator implements Serializable {

    public static Double getBBoxArea(BoundingBox boundingBox, LengthUnit lengthUnit) {
        throw new UnsupportedOperationException("TODO getBBoxArea");
    }

    public static Double getBBoxHeight(Object o0, Object o1) {
        throw new UnsupportedOperationException("TODO getBBoxHeight");
    }

    public static Double getBBoxWidth(Object o0, Object o1) {
        throw new UnsupportedOperationException("TODO getBBoxWidth");
    }

    public static Double getPaperFormatHeigth(String s, Object o) {
        throw new UnsupportedOperationException("TODO getPaperFormatHeigth");
    }

    public static Double getPaperFormatSquareSize(Object o, LengthUnit lengthUnit) {
        throw new UnsupportedOperationException("TODO getPaperFormatSquareSize");
    }

    public static Double getPaperFormatWidth(String s, Object o) {
        throw new UnsupportedOperationException("TODO getPaperFormatWidth");
    }

    public static Object getSquareUnitLabel(LengthUnit lengthUnit) {
        throw new UnsupportedOperationException("TODO getSquareUnitLabel");
    }

    public static Object getUnitLabel(Object o) {
        throw new UnsupportedOperationException("TODO getUnitLabel");
    }
}

package at.cdes.bo.plot;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Sizes of plans and paper formats for plot orders. Plan sizes come from a {@link BoundingBox} (points);
 * paper formats are the ISO 216 A formats A0 to A4 in portrait orientation (width is the shorter side).
 * Every method returns null when the size is not known (no bounding box, unknown format).
 */
public final class LengthCalculator {

    /** Width and height in millimeters, by format name. */
    private static final Map<String, int[]> PAPER_FORMATS = new HashMap<String, int[]>();

    static {
        PAPER_FORMATS.put("A0", new int[] {841, 1189});
        PAPER_FORMATS.put("A1", new int[] {594, 841});
        PAPER_FORMATS.put("A2", new int[] {420, 594});
        PAPER_FORMATS.put("A3", new int[] {297, 420});
        PAPER_FORMATS.put("A4", new int[] {210, 297});
    }

    private LengthCalculator() {
    }

    /**
     * Width of a bounding box in the given unit.
     */
    public static Double getBBoxWidth(BoundingBox box, LengthUnit unit) {
        if (box == null) {
            return null;
        }
        return extent(box.getLlx(), box.getUrx(), unit);
    }

    /**
     * Height of a bounding box in the given unit.
     */
    public static Double getBBoxHeight(BoundingBox box, LengthUnit unit) {
        if (box == null) {
            return null;
        }
        return extent(box.getLly(), box.getUry(), unit);
    }

    /**
     * Area of a bounding box in square units of the given unit.
     */
    public static Double getBBoxArea(BoundingBox boundingBox, LengthUnit unit) {
        Double width = getBBoxWidth(boundingBox, unit);
        Double height = getBBoxHeight(boundingBox, unit);
        if (width == null || height == null) {
            return null;
        }
        return width * height;
    }

    /**
     * Width of a paper format (e.g. "A3") in the given unit.
     */
    public static Double getPaperFormatWidth(String format, LengthUnit unit) {
        int[] size = paperFormat(format);
        return size == null ? null : LengthUnit.MILLIMETER.convert(size[0], unit);
    }

    /**
     * Height of a paper format (e.g. "A3") in the given unit.
     */
    public static Double getPaperFormatHeigth(String format, LengthUnit unit) {
        int[] size = paperFormat(format);
        return size == null ? null : LengthUnit.MILLIMETER.convert(size[1], unit);
    }

    /**
     * Area of a paper format (e.g. "A3") in square units of the given unit.
     */
    public static Double getPaperFormatSquareSize(String format, LengthUnit unit) {
        Double width = getPaperFormatWidth(format, unit);
        Double height = getPaperFormatHeigth(format, unit);
        if (width == null || height == null) {
            return null;
        }
        return width * height;
    }

    /**
     * Label of a unit, e.g. "cm".
     */
    public static String getUnitLabel(LengthUnit unit) {
        return unit.getLabel();
    }

    /**
     * Label of the square of a unit, e.g. "m\u00b2".
     */
    public static String getSquareUnitLabel(LengthUnit unit) {
        return unit.getLabel() + "\u00b2";
    }

    private static Double extent(Number from, Number to, LengthUnit unit) {
        if (from == null || to == null) {
            return null;
        }
        return LengthUnit.POINT.convert(Math.abs(to.doubleValue() - from.doubleValue()), unit);
    }

    private static int[] paperFormat(String format) {
        if (format == null) {
            return null;
        }
        return PAPER_FORMATS.get(format.trim().toUpperCase(Locale.ENGLISH));
    }
}

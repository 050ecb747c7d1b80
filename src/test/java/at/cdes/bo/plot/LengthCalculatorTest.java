/*
 * Checks the static conversions of LengthCalculator with fixed inputs. Bounding boxes given in
 * points become widths, heights and areas in a chosen unit, and ISO A paper format names become
 * the same measures. Units get their labels. Missing coordinates, unknown formats and null input
 * give null. The tests share only the A4 box and the tolerance.
 */
package at.cdes.bo.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LengthCalculatorTest {

    /**
     * Tolerance for every double comparison; the expected values are exact decimal sizes, so only
     * rounding noise must be absorbed.
     */
    private static final double DELTA = 1e-9;

    /** An A4 page in portrait, in points. */
    private static final BoundingBox A4_PAGE = new SimpleBoundingBox(0, 0, 595.2755905511812, 841.8897637795276);

    @Test
    public void boundingBoxSizeIsConvertedFromPoints() {
        // The box is 172 - 100 = 72 pt wide and 194 - 50 = 144 pt high; at 72 pt per inch and 2.54
        // cm per inch that is 2.54 cm and 5.08 cm.
        BoundingBox box = new SimpleBoundingBox(100, 50, 172, 194);
        assertEquals(2.54, LengthCalculator.getBBoxWidth(box, LengthUnit.CENTIMETER), DELTA);
        assertEquals(5.08, LengthCalculator.getBBoxHeight(box, LengthUnit.CENTIMETER), DELTA);
        // The A4 box measures 210 mm and 297 mm converted to points, so it converts back to 21.0
        // cm and 29.7 cm.
        assertEquals(21.0, LengthCalculator.getBBoxWidth(A4_PAGE, LengthUnit.CENTIMETER), DELTA);
        assertEquals(29.7, LengthCalculator.getBBoxHeight(A4_PAGE, LengthUnit.CENTIMETER), DELTA);
        // Area in square meters: 0.21 m * 0.297 m = 0.06237.
        assertEquals(0.06237, LengthCalculator.getBBoxArea(A4_PAGE, LengthUnit.METER), DELTA);
    }

    @Test
    public void boundingBoxWithoutCoordinatesHasNoSize() {
        // Box with both x coordinates but no y coordinates, so a width can be computed and a
        // height cannot.
        BoundingBox unknown = new BoundingBox() {
            public Number getLlx() {
                return 0;
            }

            public Number getLly() {
                return null;
            }

            public Number getUrx() {
                return 100;
            }

            public Number getUry() {
                return null;
            }
        };
        // Width is 100 - 0 = 100 pt, that is 100 * 2.54 / 72, about 3.528 cm; the null y values do
        // not prevent it.
        assertEquals(100 * 2.54 / 72, LengthCalculator.getBBoxWidth(unknown, LengthUnit.CENTIMETER), DELTA);
        assertNull(LengthCalculator.getBBoxHeight(unknown, LengthUnit.CENTIMETER));
        // An area needs both sides, so a missing height makes the area null as well.
        assertNull(LengthCalculator.getBBoxArea(unknown, LengthUnit.METER));
        // A null box gives null instead of failing.
        assertNull(LengthCalculator.getBBoxArea(null, LengthUnit.METER));
    }

    @Test
    public void paperFormatsAreIsoAFormatsInPortrait() {
        // A3 is 297 mm by 420 mm and is taken in portrait, so the width is the shorter side.
        assertEquals(29.7, LengthCalculator.getPaperFormatWidth("A3", LengthUnit.CENTIMETER), DELTA);
        assertEquals(42.0, LengthCalculator.getPaperFormatHeigth("A3", LengthUnit.CENTIMETER), DELTA);
        // A0 is 841 mm by 1189 mm, so its area is 0.999949 m² and not exactly one square meter.
        assertEquals(0.999949, LengthCalculator.getPaperFormatSquareSize("A0", LengthUnit.METER), DELTA);
        // The format name is trimmed and compared without regard to case, so " a4 " gives the A4
        // area.
        assertEquals(0.06237, LengthCalculator.getPaperFormatSquareSize(" a4 ", LengthUnit.METER), DELTA);
    }

    @Test
    public void otherScalesHaveNoPaperFormat() {
        // A name that is not a paper format, a null name and A5 all give null instead of a size.
        assertNull(LengthCalculator.getPaperFormatWidth("Original", LengthUnit.CENTIMETER));
        assertNull(LengthCalculator.getPaperFormatHeigth(null, LengthUnit.CENTIMETER));
        assertNull(LengthCalculator.getPaperFormatSquareSize("A5", LengthUnit.METER));
    }

    @Test
    public void unitLabels() {
        assertEquals("cm", LengthCalculator.getUnitLabel(LengthUnit.CENTIMETER));
        // The square label appends a superscript two to the plain unit label.
        assertEquals("m\u00b2", LengthCalculator.getSquareUnitLabel(LengthUnit.METER));
    }
}

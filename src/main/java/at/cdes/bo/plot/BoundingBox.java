package at.cdes.bo.plot;

/**
 * The bounding box of a plan: lower left and upper right corner in PostScript points (1/72 inch), as a
 * PDF or PostScript file states them. A coordinate is null while it is not known.
 *
 * @see LengthCalculator
 */
public interface BoundingBox {

    Number getLlx();

    Number getLly();

    Number getUrx();

    Number getUry();
}

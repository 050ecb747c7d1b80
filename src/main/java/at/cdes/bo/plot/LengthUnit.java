package at.cdes.bo.plot;

/**
 * Units of length for plan and paper sizes, each with its size in meters and its label.
 */
public enum LengthUnit {

    POINT(0.0254 / 72, "pt"),
    MILLIMETER(0.001, "mm"),
    CENTIMETER(0.01, "cm"),
    METER(1.0, "m");

    private final double meters;
    private final String label;

    private LengthUnit(double meters, String label) {
        this.meters = meters;
        this.label = label;
    }

    /**
     * Converts a length given in this unit into the target unit.
     */
    public double convert(double length, LengthUnit target) {
        return length * meters / target.meters;
    }

    public String getLabel() {
        return label;
    }
}

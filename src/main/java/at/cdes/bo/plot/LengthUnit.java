package at.cdes.bo.plot;

import java.io.Serializable;

public class LengthUnit implements Serializable {

    public static final Object CENTIMETER = null;

    public static final LengthUnit METER = null;
}

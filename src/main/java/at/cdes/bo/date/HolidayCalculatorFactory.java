package at.cdes.bo.date;

import java.io.Serializable;
import at.cdes.bo.data.project.Project;

public class HolidayCalculatorFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    public HolidayCalculator getInstance(Project project) {
        throw new UnsupportedOperationException("TODO getInstance");
    }
}

package at.cdes.bo.date;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.project.Project;

/**
 * Creates the {@link HolidayCalculator} of a project. Registered as bean "holidayCalculatorFactory".
 */
public class HolidayCalculatorFactory {

    public HolidayCalculatorFactory() {
    }

    /**
     * The calculator that skips weekends and the holidays of the project.
     */
    public HolidayCalculator getInstance(Project project) {
        List<Date> dates = new ArrayList<Date>();
        Map<?, ?> holidays = project.getHolidays();
        if (holidays != null) {
            for (Object holiday : holidays.values()) {
                dates.add(((Holiday) holiday).getDate());
            }
        }
        return new HolidayCalculator(dates);
    }
}

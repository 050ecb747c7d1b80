package at.cdes.bo.date;

import java.io.Serializable;
import java.util.Calendar;

public class HolidayCalculator implements Serializable {

    private static final long serialVersionUID = 1L;

    public Calendar addWorkingDays(Calendar calendar, int i) {
        throw new UnsupportedOperationException("TODO addWorkingDays");
    }

    public int getWorkingDaysBetween(Calendar calendar0, Calendar calendar1) {
        throw new UnsupportedOperationException("TODO getWorkingDaysBetween");
    }
}

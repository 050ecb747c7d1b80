package at.cdes.bo.date;

import java.util.Date;

/**
 * A day off that is not a working day; the values of {@code Project.getHolidays()} are holidays.
 */
public interface Holiday {

    Date getDate();
}

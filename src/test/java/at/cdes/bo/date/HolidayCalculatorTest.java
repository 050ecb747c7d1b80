/*
 * Checks HolidayCalculator's two operations: counting the working days between two calendar days,
 * and moving a day by a number of working days. Weekends and the listed holiday dates do not
 * count. Counts are signed by direction and compare dates, not times of day, and the last test
 * requires that counting undoes adding for every offset from -15 to 15.
 */
package at.cdes.bo.date;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class HolidayCalculatorTest {

    /** Thursday, 30 May 2024. */
    private static final Date HOLIDAY = new GregorianCalendar(2024, Calendar.MAY, 30, 12, 0).getTime();

    /**
     * One calculator knows no holidays and the other knows the single holiday at noon, so the
     * tests can show the holiday's effect on the same dates.
     */
    private final HolidayCalculator plain = new HolidayCalculator(Collections.<Date>emptyList());
    private final HolidayCalculator withHoliday = new HolidayCalculator(Arrays.asList(HOLIDAY));

    private static Calendar day(int month, int dayOfMonth, int hour) {
        return new GregorianCalendar(2024, month, dayOfMonth, hour, 0);
    }

    private static Calendar day(int month, int dayOfMonth) {
        return day(month, dayOfMonth, 10);
    }

    @Test
    public void workingDaysBetweenSkipWeekends() {
        // 7 June 2024 is a Friday and 10 June a Monday, so Friday to Monday counts one working day
        // and Friday to Sunday none.
        assertEquals(1, plain.getWorkingDaysBetween(day(Calendar.JUNE, 7), day(Calendar.JUNE, 10)));
        assertEquals(5, plain.getWorkingDaysBetween(day(Calendar.JUNE, 3), day(Calendar.JUNE, 10)));
        assertEquals(0, plain.getWorkingDaysBetween(day(Calendar.JUNE, 7), day(Calendar.JUNE, 9)));
    }

    @Test
    public void workingDaysBetweenAreNegativeBackwards() {
        assertEquals(-1, plain.getWorkingDaysBetween(day(Calendar.JUNE, 10), day(Calendar.JUNE, 7)));
        assertEquals(-5, plain.getWorkingDaysBetween(day(Calendar.JUNE, 10), day(Calendar.JUNE, 3)));
        // From Saturday 8 June back to Friday 7 June counts -1, because the Friday is a working
        // day.
        assertEquals(-1, plain.getWorkingDaysBetween(day(Calendar.JUNE, 8), day(Calendar.JUNE, 7)));
    }

    @Test
    public void workingDaysBetweenCountDatesNotHours() {
        assertEquals(0, plain.getWorkingDaysBetween(day(Calendar.JUNE, 5, 8), day(Calendar.JUNE, 5, 23)));
        assertEquals(0, plain.getWorkingDaysBetween(day(Calendar.JUNE, 5, 23), day(Calendar.JUNE, 5, 8)));
        // Only the calendar date matters: 23:00 Wednesday to 01:00 Thursday counts one day, while
        // two hours of the same day count zero either way.
        assertEquals(1, plain.getWorkingDaysBetween(day(Calendar.JUNE, 5, 23), day(Calendar.JUNE, 6, 1)));
    }

    @Test
    public void workingDaysBetweenSkipHolidays() {
        assertEquals(2, plain.getWorkingDaysBetween(day(Calendar.MAY, 29), day(Calendar.MAY, 31)));
        // The holiday on Thursday 30 May lowers the count from Wednesday to Friday from two to
        // one, in both directions.
        assertEquals(1, withHoliday.getWorkingDaysBetween(day(Calendar.MAY, 29), day(Calendar.MAY, 31)));
        assertEquals(-1, withHoliday.getWorkingDaysBetween(day(Calendar.MAY, 31), day(Calendar.MAY, 29)));
    }

    @Test
    public void addWorkingDaysSkipsWeekendsAndHolidays() {
        assertEquals(day(Calendar.JUNE, 10), plain.addWorkingDays(day(Calendar.JUNE, 7), 1));
        assertEquals(day(Calendar.JUNE, 7), plain.addWorkingDays(day(Calendar.JUNE, 10), -1));
        assertEquals(day(Calendar.MAY, 31), withHoliday.addWorkingDays(day(Calendar.MAY, 29), 1));
        // Twelve working days from Wednesday 29 May skip the holiday and two weekends and end on
        // Monday 17 June.
        assertEquals(day(Calendar.JUNE, 17), withHoliday.addWorkingDays(day(Calendar.MAY, 29), 12));
    }

    @Test
    public void addWorkingDaysKeepsStartAndTimeOfDay() {
        Calendar saturday = day(Calendar.JUNE, 8, 17);
        assertEquals(day(Calendar.JUNE, 8, 17), plain.addWorkingDays(saturday, 0));
        assertEquals(day(Calendar.JUNE, 10, 17), plain.addWorkingDays(saturday, 1));
        // Adding zero leaves a Saturday as it is, the hour is kept, and the calendar passed in is
        // not modified.
        assertEquals(day(Calendar.JUNE, 8, 17), saturday);
    }

    @Test
    public void workingDaysBetweenUndoesAddWorkingDays() {
        Calendar saturday = day(Calendar.JUNE, 1);
        for (int n = -15; n <= 15; n++) {
            assertEquals(n, withHoliday.getWorkingDaysBetween(saturday, withHoliday.addWorkingDays(saturday, n)));
        }
    }
}

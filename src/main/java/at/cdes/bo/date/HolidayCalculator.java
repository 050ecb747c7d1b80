package at.cdes.bo.date;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Working day arithmetic for one project: Saturdays, Sundays and the project's holidays are not working days.
 * Only the date of a calendar counts (in the calendar's time zone), not its time of day.
 */
public class HolidayCalculator implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The holidays as yyyymmdd keys, see {@link #dayKey(Calendar)}. */
    private final Set<Integer> holidays = new HashSet<Integer>();

    /**
     * @param holidays the days off besides the weekends; only their date counts
     */
    public HolidayCalculator(Collection<Date> holidays) {
        if (holidays != null) {
            Calendar calendar = Calendar.getInstance();
            for (Date holiday : holidays) {
                if (holiday != null) {
                    calendar.setTime(holiday);
                    this.holidays.add(dayKey(calendar));
                }
            }
        }
    }

    /**
     * The day that lies the given number of working days after the start (before it if negative): every
     * step moves to the next working day. The time of day of the start is kept; the start is not changed.
     */
    public Calendar addWorkingDays(Calendar start, int workingDays) {
        Calendar result = (Calendar) start.clone();
        int step = workingDays < 0 ? -1 : 1;
        for (int left = Math.abs(workingDays); left > 0;) {
            result.add(Calendar.DAY_OF_MONTH, step);
            if (isWorkingDay(result)) {
                left--;
            }
        }
        return result;
    }

    /**
     * The number of working days from one day to another, negative if the second day lies before the first:
     * the working days on the way from the first day to the second, counting the day arrived at but not the
     * day started from. The same day gives 0, and {@code getWorkingDaysBetween(d, addWorkingDays(d, n)) == n}.
     */
    public int getWorkingDaysBetween(Calendar from, Calendar to) {
        int fromKey = dayKey(from);
        int toKey = dayKey(to);
        int step = toKey < fromKey ? -1 : 1;
        Calendar day = dayOf(from);
        int count = 0;
        while (dayKey(day) != toKey) {
            day.add(Calendar.DAY_OF_MONTH, step);
            if (isWorkingDay(day)) {
                count += step;
            }
        }
        return count;
    }

    private boolean isWorkingDay(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY && !holidays.contains(dayKey(calendar));
    }

    /** Midnight of the calendar's date, in the default time zone. */
    private static Calendar dayOf(Calendar calendar) {
        return new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static int dayKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }
}

/*
 * Pins down DateUtils behaviour: formatting and parsing with the default yyyy-MM-dd HH:mm:ss
 * pattern or a given one, day-of-week and day-count arithmetic, duration text, and fallbacks on
 * unparsable input. It also covers the Chinese chat labels for today, yesterday and older days.
 * Expectations that depend on now are computed from the current clock, not from fixed dates.
 */
package me.dranebex.lib.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void formatsParsesAndCountsDates() {
        // The timestamp and the expected strings both use the default time zone, so the round trip
        // holds wherever the test runs.
        long time = DateUtils.covertToTimestamp("2024-05-15 08:30:00");

        assertEquals("2024-05-15 08:30:00", DateUtils.formatDateToString(new Date(time)));
        assertEquals("15/05/2024", DateUtils.formatDateToString(time, "dd/MM/yyyy"));
        assertEquals(time, DateUtils.convertStringToCalendar("2024-05-15 08:30", "yyyy-MM-dd HH:mm").getTimeInMillis());
        assertEquals(15, DateUtils.convertStringToCalendar("2024-05-15").get(Calendar.DAY_OF_MONTH));
        // 2024-05-15 is a Wednesday, yet the Monday returned is 05-06, one week before that week's
        // own Monday, 05-13.
        assertEquals("2024-05-06 00:00:00", DateUtils.getONtMonday("2024-05-15"));
        // convertToWeekId returns Calendar's day-of-week constant, which is WEDNESDAY for this
        // date.
        assertEquals(Calendar.WEDNESDAY, DateUtils.convertToWeekId(time));
        // From 13 to 15 May gives 2; the 12:00 on the second date adds no partial day under the
        // date-only pattern.
        assertEquals(2, DateUtils.betweenDay("2024-05-13", "2024-05-15 12:00", "yyyy-MM-dd"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), DateUtils.getTodayDate("yyyy-MM-dd"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), DateUtils.nextDate(1));
    }

    @Test
    public void formatsDurations() {
        // 90061000 ms is 1 day, 1 hour, 1 minute and 1 second. Zero units are left out, so 3600000
        // gives only 1h, and anything under a second gives the empty string.
        assertEquals("1d1h1m1s", DateUtils.formatTimeDuring(90061000));
        assertEquals("1h", DateUtils.formatTimeDuring(3600000));
        assertEquals("", DateUtils.formatTimeDuring(999));
        // 3725000 ms is 1 h 2 min 5 s. Whole days are dropped, so 90061000 ms, which is more than
        // a day, shows only 01:01:01.
        assertEquals("01:02:05", DateUtils.formatDuringHour(3725000));
        assertEquals("01:01:01", DateUtils.formatDuringHour(90061000));
        // The duration between two Dates is their difference, here 120000 ms, shown as 2m.
        assertEquals("2m", DateUtils.formatDuring(new Date(0), new Date(120000)));
    }

    @Test
    public void unparsableInputGivesEmptyZeroOrNow() {
        // Taken first so the fallback to the current time on a failed parse can be bounded from
        // below.
        long before = System.currentTimeMillis();

        // On a failed parse, the timestamp and the day count are 0 and the Monday is the empty
        // string. A null pattern gives a calendar at epoch 0, while the one-argument
        // convertStringToCalendar keeps the current time instead.
        assertEquals(0, DateUtils.covertToTimestamp("soon"));
        assertEquals(0, DateUtils.covertToTimestamp(""));
        assertEquals("", DateUtils.getONtMonday("soon"));
        assertEquals(0, DateUtils.betweenDay("soon", "later", null));
        assertEquals(0, DateUtils.convertStringToCalendar("soon", null).getTimeInMillis());
        assertTrue(DateUtils.convertStringToCalendar("soon").getTimeInMillis() >= before);
    }

    /**
     * The label a message of the day given gets: the one given in this year, else its full date.
     */
    private static String label(Calendar day, String thisYear) {
        // This compares against the current year. Near New Year, yesterday or the day before can
        // fall in the previous year and so expect the full date.
        boolean sameYear = day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return sameYear ? thisYear : new SimpleDateFormat("yy-M-d").format(day.getTime());
    }

    @Test
    public void chatLabelsNameTodayYesterdayAndOtherYears() {
        Calendar day = Calendar.getInstance();
        // Setting a fixed 12:05 on today's date makes the expected time text known without mocking
        // the clock.
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.set(Calendar.MINUTE, 5);
        // For today, getDate1 shows only HH:mm, while getDate with true adds the 今天 prefix.
        assertEquals("12:05", DateUtils.getDate1(day.getTimeInMillis(), false));
        assertEquals("今天 12:05", DateUtils.getDate(day.getTimeInMillis(), true));

        day.add(Calendar.DATE, -1);
        assertEquals(label(day, "昨天"), DateUtils.getDate1(day.getTimeInMillis(), false));
        // For yesterday, getDate with true shows month, day and time rather than a yesterday word.
        assertEquals(new SimpleDateFormat("MM月dd日 12:05").format(day.getTime()), DateUtils.getDate(day.getTimeInMillis(), true));
        day.add(Calendar.DATE, -1);
        assertEquals(label(day, "前天"), DateUtils.getDate1(day.getTimeInMillis(), false));

        // A day one year back is always in another year, so the short yy-M-d form is expected.
        day.add(Calendar.YEAR, -1);
        assertEquals(new SimpleDateFormat("yy-M-d").format(day.getTime()), DateUtils.getDate1(day.getTimeInMillis(), false));
    }
}

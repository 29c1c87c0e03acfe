/*
 * Checks the texts TimeUtils makes from epoch seconds, which seconds() builds from local calendar
 * fields. The relative-time test moves the default zone, and by reflection every static
 * SimpleDateFormat of TimeUtils, to a zone where it is early afternoon. It puts both back in
 * finally, so the tests after it see the old zone.
 */
package cn.ixletro.dig.util;

import static org.junit.Assert.assertEquals;

import cn.ixletro.dig.AppTestCase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date texts of TimeUtils, from times built in the local time zone.
 */
public class TimeUtilsTest extends AppTestCase {

    private static int seconds(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time, including its milliseconds, so the result is exact; the
        // month here is 1-based and is shifted for Calendar.
        cal.clear();
        cal.set(year, month - 1, day, hour, minute, 0);
        return (int) (cal.getTimeInMillis() / 1000);
    }

    @Test
    public void formatsAbsoluteDates() {
        int time = seconds(2016, 3, 5, 9, 7);
        assertEquals("2016年03月05日 09:07", TimeUtils.formatChineseDateTime(time));
        assertEquals("2016.03.05", TimeUtils.formatDotDate(time));
        assertEquals("09:07", TimeUtils.formatTime(time));
        assertEquals("2016", TimeUtils.formatYear(time));
        assertEquals("03", TimeUtils.formatMonth(time));
        // 5 March 2016 was a Saturday, and March has 31 days.
        assertEquals("周六", TimeUtils.getWeekdayName(time));
        assertEquals(31, TimeUtils.getMonthMaxDay(time));
    }

    @Test
    public void formatsRanges() {
        // Within one year the end leaves out its year; across a year boundary both ends keep it.
        assertEquals("2016.03.05 09:07 - 03.06 18:30",
                TimeUtils.formatDateRange(seconds(2016, 3, 5, 9, 7), seconds(2016, 3, 6, 18, 30)));
        assertEquals("2016.12.31 20:00 - 2017.01.01 02:00",
                TimeUtils.formatDateRange(seconds(2016, 12, 31, 20, 0), seconds(2017, 1, 1, 2, 0)));
        // Durations are in milliseconds: 65000 is 1 minute 5 seconds, and anything under a second
        // gives an empty string.
        assertEquals("1'5''", TimeUtils.formatDuration(65000));
        assertEquals("5''", TimeUtils.formatDuration(5000));
        assertEquals("", TimeUtils.formatDuration(500));
    }

    @Test
    public void formatsTimesRelativeToNow() throws IllegalAccessException {
        // A zone where it is now past noon, so times two hours back still fall on today, for the
        // calendars and for the class's own formats, which keep the zone they were made in.
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset 13 - utcHour puts local time near 13:00; for example, at 20:00 UTC the zone
        // is GMT-7.
        TimeZone pastNoon = TimeZone.getTimeZone(String.format("GMT%+d", 13 - utcHour));
        TimeZone.setDefault(pastNoon);
        setFormatZones(pastNoon);
        try {
            int now = (int) (System.currentTimeMillis() / 1000);
            int todayStart = TimeUtils.getTodayStartTime();
            assertEquals("刚刚", TimeUtils.formatRelativeTime(now, false));
            // 150 seconds back is two and a half minutes, shown as 2分钟前.
            assertEquals("2分钟前", TimeUtils.formatRelativeTime(now - 150, false));
            assertEquals("2小时前", TimeUtils.formatRelativeTime(now - 2 * 3600, false));
            assertEquals("昨天", TimeUtils.formatRelativeTime(todayStart - 3600, false));
            assertEquals("前天", TimeUtils.formatRelativeTime(todayStart - 86400 - 3600, false));
            // One second before the start of two days ago falls three calendar days back.
            assertEquals("3天前", TimeUtils.formatRelativeTime(todayStart - 2 * 86400 - 1, false));
            // getDaysSince counts today as day 1, so an hour before today's start gives 2.
            assertEquals(1, TimeUtils.getDaysSince(now));
            assertEquals(2, TimeUtils.getDaysSince(todayStart - 3600));
        } finally {
            TimeZone.setDefault(zone);
            setFormatZones(zone);
        }
    }

    private static void setFormatZones(TimeZone zone) throws IllegalAccessException {
        for (Field field : TimeUtils.class.getDeclaredFields()) {
            // Only fields of type SimpleDateFormat are changed, and field.get(null) reads each of
            // them as a static.
            if (field.getType() == SimpleDateFormat.class) {
                field.setAccessible(true);
                ((SimpleDateFormat) field.get(null)).setTimeZone(zone);
            }
        }
    }
}

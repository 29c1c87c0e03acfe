/*
 * Converts between epoch timestamps, calendar fields and display strings, mostly taking int
 * seconds since the epoch and going through toDate. The shared SimpleDateFormat fields use the
 * default time zone and locale, so day and month boundaries are local. Day-start values come from
 * formatting a time with the midnight pattern and parsing it back. getTodayStartTime and
 * getStartOfDaySeconds supply these values to the relative-day labels in getDaysSince,
 * formatRelativeTime and formatDayLabel. getMonthStartMillis and isSameOrLaterMonth take
 * milliseconds instead.
 */
package cn.ixletro.dig.util;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.ixletro.dig.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {
    /**
     * The time part is literal zeros, so formatting and then parsing drops the time of day and
     * yields local midnight.
     */
    private static final SimpleDateFormat dayStartFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static final SimpleDateFormat shortDotDateFormat = new SimpleDateFormat("MM.dd");
    private static final SimpleDateFormat shortDotDateTimeFormat = new SimpleDateFormat("MM.dd HH:mm");
    private static final SimpleDateFormat dotDateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    private static final SimpleDateFormat chineseYearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    private static final SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static final SimpleDateFormat dotDateMinuteFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    private static final SimpleDateFormat chineseDateTimeSecondFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday is 0.
     */
    private static final String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] zodiacNames = {"水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * For each month, with index 0 as January, this is the first day of the sign at the same index
     * in zodiacNames; earlier days belong to the previous sign.
     */
    private static final int[] zodiacStartDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * Returns today's local midnight in epoch seconds. If parsing fails, the current second is
     * returned instead.
     */
    public static int getTodayStartTime() {
        long now = System.currentTimeMillis();
        int second = (int) (now / 1000);
        String dayStart = dayStartFormat.format(toDate(second));
        try {
            second = (int) (dayStartFormat.parse(dayStart).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    /**
     * 返回现在距离指定时间，相差的天数
     * @param clockTime as second
     * @return 当天返回1；第二天返回2
     */
    public static int getDaysSince(int clockTime) {
        // Counts calendar days. A clockTime at or after today's local midnight gives 1, including
        // future times. Otherwise the gap back from midnight is rounded up to whole days and 1 is
        // added. For example, yesterday 14:00 is 36000 s before midnight, ceil(0.42) = 1, so the
        // result is 2; exactly 86400 s before midnight also gives 2.
        int now = (int) (System.currentTimeMillis() / 1000);
        long dtinutes = getStartOfDaySeconds(now) - clockTime;
        long days = 0;
        if (dtinutes <= 0) {
            days = 1;
        } else {
            days = (long) Math.ceil(dtinutes/ (24.0 * 60.0 * 60.0));
            days += 1;
        }
        return (int) days;
    }

    /**
     * 返回一个时间戳所在的那个月第一天的时间戳
     */
    public static long getMonthStartMillis(long timestamp) {
        // Formatting to year and month and parsing back gives the first day of that month at local
        // midnight, in milliseconds. On a parse failure the input timestamp is returned.
        long monthStart = timestamp;
        Date date = new Date(timestamp);
        String dateStr = chineseYearMonthFormat.format(date);
        try {
            monthStart = chineseYearMonthFormat.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthStart;
    }

    /**
     * 格式化成日期区间形式
     */
    public static String formatDateRange(int startTime, int endTime) {
        String startYear = formatYear(startTime);
        String endYear = formatYear(endTime);
        String dateStr = "";
        if (startYear != null && endYear != null) {
            StringBuilder sb = new StringBuilder();
            // The full start time comes first. The end time drops its year when both fall in the
            // same year, giving "yyyy.MM.dd HH:mm - MM.dd HH:mm", and keeps it otherwise.
            sb.append(formatDotDateMinute(startTime)).append(" - ");
            if (endYear.equals(startYear)) {
                sb.append(formatShortDotDateTime(endTime));
            } else {
                sb.append(formatDotDateMinute(endTime));
            }
            dateStr = sb.toString();
        }
        return dateStr;
    }

    public static String formatDateOf(int year, int month, int day) {
        // month is zero-based as in Calendar, so 0 is January. The calendar is lenient, so
        // out-of-range values roll over: month 0 with day 32 formats as the first of February.
        // Only the date part is formatted, so the current time of day does not matter.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        Date time = cal.getTime();
        Date date = time;
        return dateFormat.format(date);
    }

    /** 根据现在的时间，格式化以前的时间点。如：1小时前；20分钟前； 刚刚，30秒前；3天前，前天；昨天 */
    public static String formatRelativeTime(int time, boolean isYearWanted) {
        String result = "";
        final Date date = toDate(time);
        final int todayStartTime = getTodayStartTime();
        final int nowTime = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        // minutes holds the elapsed seconds. Future times get a full date. Times since today's
        // midnight give "刚刚" at zero elapsed, then seconds under a minute, whole minutes under an
        // hour, and whole hours after that, so 2 h 30 min ago gives "2小时前". Earlier times are
        // counted in days before midnight.
        final int minutes = nowTime - time;
        if (minutes < 0) {
            if (isYearWanted) {
                result = dateTimeFormat.format(date);
            } else {
                result = chineseMonthDayFormat.format(date);
            }
        } else {
            // 今天以内
            final int rangAll = todayStartTime - time;
            if (rangAll <= 0) {
                // 1小时以内
                int hourDiff = minutes / (60 * 60);
                if (hourDiff == 0) {
                    final int range = minutes;
                    if (range < 60) {
                        if (range <= 0) {
                            result = "刚刚";
                        } else {
                            result = range + "秒前";
                        }
                    } else {
                        int minuteDiff = range / 60;
                        if (minuteDiff > 0) {
                            result = minuteDiff + "分钟前";
                        }
                    }
                } else {
                    result = hourDiff + "小时前";
                }
            } else {
                // Subtracting 1 makes all of yesterday, 1 to 86400 s before midnight, give 0
                // ("昨天"); for example, 3 h before midnight gives 10799 / 86400 = 0. Values 2 to 6
                // print dayDiff + 1, which covers 3 to 7 days ago, and older times print the date.
                int dayDiff = ((rangAll - 1) / (60 * 60 * 24));
                if (dayDiff == 0) {
                    result = "昨天";
                } else if (dayDiff == 1) {
                    result = "前天";
                } else if (dayDiff > 1 && dayDiff <= 6) {
                    result = (dayDiff + 1) + "天前";
                } else if (dayDiff > 6) {
                    if (isYearWanted) {
                        result = dateTimeFormat.format(date);
                    } else {
                        result = shortDateTimeFormat.format(date);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取相对时间显示的标签
     */
    public static String formatDayLabel(Context context, int time, int relativeTime) {
        // The same local day gives the today label. Otherwise diff is time's local midnight minus
        // relativeTime, truncated to whole days. With relativeTime at day D 15:00 and time at D+2
        // 10:00, diff is 118800 and days is 1, giving the days-ahead label with 2. A relativeTime
        // at least a full day after time's midnight makes days negative and uses the days-later
        // label with the positive count. The remaining case uses the tomorrow label.
        String result = "";
        Date date = toDate(time);
        Date relative = toDate(relativeTime);
        if (isSameDay(date, relative)) {
            result = context.getString(R.string.today);
        } else {
            long diff = getStartOfDaySeconds(time) - relativeTime;
            int days = (int) (diff / (60 * 60 * 24));
            if (diff > 0 && days >= 0) {
                result = context.getString(R.string.date_format_days_ahead,
                        days + 1);
            } else if (days < 0) {
                result = context.getString(R.string.date_format_days_later,
                        -days);
            } else {
                result = context.getString(R.string.tomorrow);
            }
        }
        return result;
    }

    /**
     * 根据生日，确定星座
     */
    public static String getZodiacSign(Date birthday) {
        // The month index 0 to 11 steps back one sign when the day is before that month's start
        // day. For example, month index 2 with day 15 gives 15 < 21, so index 1, "双鱼座". A January
        // day before the 20th drops to -1 and, like a null birthday, falls through to
        // zodiacNames[11].
        if (birthday != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(birthday);
            int index = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (day < zodiacStartDays[index]) {
                index--;
            }
            if (index >= 0) {
                return zodiacNames[index];
            }
        }
        return zodiacNames[11];
    }

    public static Date parseDate(String dateStr) {
        // Parses "yyyy-MM-dd" and returns null when the text doesn't match; trailing text after a
        // valid date is ignored.
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException ignored) {
        }
        return date;
    }

    /**
     * 某个月不早于另一个月
     */
    public static boolean isSameOrLaterMonth(long before1, long after1) {
        // Compares only year and month in local time: true when after1 falls in the same month as
        // before1 or a later one.
        Calendar before = Calendar.getInstance();
        Calendar after = Calendar.getInstance();
        before.setTime(new Date(before1));
        after.setTime(new Date(after1));

        int beforeYear = before.get(Calendar.YEAR);
        int afterYear = after.get(Calendar.YEAR);
        int beforeMonth = before.get(Calendar.MONTH);
        int afterMonth = after.get(Calendar.MONTH);
        boolean res = afterYear > beforeYear
                || (afterYear == beforeYear && afterMonth >= beforeMonth);
        return res;
    }

    /**
     * 两个时间是否在同一天里
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Compares local year, month and day; the time of day is ignored.
        Calendar calen1 = Calendar.getInstance();
        Calendar calen2 = Calendar.getInstance();
        calen1.setTime(date1);
        calen2.setTime(date2);
        return calen1.get(Calendar.YEAR) == calen2.get(Calendar.YEAR)
                && calen1.get(Calendar.MONTH) == calen2.get(Calendar.MONTH)
                && calen1.get(Calendar.DAY_OF_MONTH) == calen2
                        .get(Calendar.DAY_OF_MONTH);
    }

    public static String nowDateTime() {
        return shortDateTimeFormat.format(new Date());
    }

    public static String formatChineseDate(int second) {
        return chineseDateFormat.format(toDate(second));
    }

    public static String formatDuration(long duration) {
        // Converts milliseconds to minutes and seconds without padding: 125000 gives "2'5''" and
        // 45000 gives "45''". Anything under one second gives an empty string.
        long seconds = duration / 1000;
        long minutes = seconds / 60;
        long resultSecond = seconds % 60;
        return minutes == 0 ? (resultSecond == 0 ? "" : resultSecond + "''") : minutes + "'" + resultSecond + "''";
    }

    public static Calendar parseCalendar(String date) {
        // Returns null when parseDate can't read the text.
        Date dateTime = parseDate(date);
        Calendar cal = null;
        if (dateTime != null) {
            cal = Calendar.getInstance();
            cal.setTime(dateTime);
        }
        return cal;
    }

    public static String formatShortDateTime(int second) {
        return shortDateTimeFormat.format(toDate(second));
    }
    public static String formatShortDotDateTime(int second) {
        return shortDotDateTimeFormat.format(toDate(second));
    }
    public static String formatDotDateTime(int second) {
        return dotDateTimeFormat.format(toDate(second));
    }
    public static String formatDotDateMinute(int second) {
        return dotDateMinuteFormat.format(toDate(second));
    }
    public static String formatChineseDateTime(int second) {
        return chineseDateTimeFormat.format(toDate(second));
    }
    public static String formatChineseDateTimeSecond(int second) {
        return chineseDateTimeSecondFormat.format(toDate(second));
    }
    public static String formatTime(int second) {
        return timeFormat.format(toDate(second));
    }

    public static String formatChineseYearMonth(int second) {
        return chineseYearMonthFormat.format(toDate(second));
    }

    public static String getWeekdayName(int second) {
        Date date = toDate(second);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 matches weekdayNames.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (index < 0) {
            index = 0;
        }
        return weekdayNames[index];
    }

    public static String formatDayOfMonth(int second) {
        return dayFormat.format(toDate(second));
    }

    public static int getDayNumber(int second) {
        // Parses the two-digit day, so "05" gives 5; -1 would signal a parse failure.
        return FormatUtils.parseIntOr(formatDayOfMonth(second));
    }

    public static String formatMonth(int second) {
        return monthFormat.format(toDate(second));
    }
    public static String formatYear(int second) {
        return yearFormat.format(toDate(second));
    }

    /**
     * Same format-and-parse technique as getTodayStartTime, applied to any second. On failure the
     * input is returned.
     */
    public static int getStartOfDaySeconds(int second) {
        String date2 = dayStartFormat.format(toDate(second));
        try {
            second = (int) (dayStartFormat.parse(date2).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    public static Date toDate(int second) {
        // Multiplying by 1000L widens to long first; in int arithmetic, any time past about
        // 2,147,483 seconds would overflow.
        return new Date(second * 1000L);
    }

    /**
     * Returns the number of days in the month that contains second, from 28 to 31.
     */
    public static int getMonthMaxDay(int second) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(second * 1000L));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getActualMaximum(Calendar.DATE);
    }

    public static int getMonthFirstWeekday(int second) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(second * 1000L));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Gives 0 for Sunday through 6 for Saturday, the same indexing as weekdayNames.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatDotDate(int second) {
        return dotDateFormat.format(toDate(second));
    }

}

/*
 * Plain data for one calendar cell: its date fields, its display flags, and a timestamp in seconds
 * derived from the date.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.Calendar;

/**
 * 日历中的一格所对应的数据
 */
public class DateItem {
    public int timeStamp;// 当天的时间戳（秒）

    public int year;
    public int month;
    public int day;

    /**
     * Status code that DateItemView.updateStatus writes: -1 shows the tag, and 1 or 2 show the
     * mark.
     */
    public int type = 0;
    public boolean isToday = false;
    public boolean isAfterToday = false;

    public DateItem() {

    }
    public DateItem(int year, int month, int day, boolean isToday, boolean isAfterToday) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isToday = isToday;
        this.isAfterToday = isAfterToday;
        // The Calendar starts at the current moment and only year, month and day are replaced, so
        // the timestamp keeps the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Month is 1-based here, so month 3 sets Calendar.MONTH to 2.
        calendar.set(Calendar.MONTH, month - 1); // 从０开始计数月
        calendar.set(Calendar.DAY_OF_MONTH, day);
        timeStamp = (int)(calendar.getTime().getTime()/1000);
    }

    @Override
    public String toString() {
        return "ItemData [timeStamp=" + timeStamp + ", year=" + year + ", month=" + month + ", day=" + day + ", type=" + type + ", isToday=" + isToday
            + ", isAfterToday=" + isAfterToday + "]";
    }

}

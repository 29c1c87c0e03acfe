package cn.ixletro.dig.data.model;

/**
 * 一次签到。Two records are equal when they fall on the same year, month and day.
 */
public class SignInRecord extends Model {

    /** 签到日的时间戳（秒） */
    public int singinDate;
    /** 1：当天签到，2：补签 */
    public int type;
    public int year;
    /** 从 1 开始 */
    public int month;
    public int day;

    public SignInRecord() {
    }

    public SignInRecord(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SignInRecord) {
            SignInRecord other = (SignInRecord) o;
            return year == other.year && month == other.month && day == other.day;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}

/*
 * Models a row in an activity plan list that mixes normal plans, year-month headers and a
 * recent-activity entry, told apart by viewType. The static builders make header and recent rows,
 * and getTimeForCompare gives the time used to compare plans. The nested PlanTime holds a list of
 * month times with the server time and finds the current month index and up to six months before
 * it.
 */
package cn.ixletro.dig.data.model;

import android.text.TextUtils;

import c.a.a.a.a.f;

import cn.ixletro.dig.ui.JoyApp;

import com.google.gson.Gson;

import java.util.List;

public class SocialPlan extends Model {

    /**
     * 类型
     */
    @f
    public static final int VIEW_TYPE_NORMAL = 0;
    /**
     * 年月对应的类型
     */
    @f
    public static final int VIEW_TYPE_YEAR_MONTH = 1;
    /**
     * 最近参加的活动
     */
    @f
    public static final int VIEW_TYPE_RECENT = 2;
    /**
     * Number of viewType kinds, one more than the largest value.
     */
    @f
    public static final int VIEW_TYPE_COUNT = 3;

    public String action;

    public String city;
    public long xbegintime;

    public String public_station;
    public String type_cn;
    public long xdate;
    public long xmonth;
    /**
     * 类型是哪一种
     */
    @f
    public int viewType = VIEW_TYPE_NORMAL;

    /**
     * 创建一个最近参加的活动类型的SocialPlan
     * @param sp
     * @return
     */
    public static SocialPlan buildRecentPlan(SocialPlan sp){
        // The plan is copied by a Gson round trip so setting viewType leaves the caller's object
        // alone; a null input, a null parse result or any exception yields an empty plan.
        if(sp != null) {
            try {
                Gson gson = JoyApp.getInstance().getGson();
                SocialPlan plan = gson.fromJson(gson.toJson(sp), SocialPlan.class);
                sp = plan != null ? plan : new SocialPlan();
            }catch(Exception e){
                e.printStackTrace();
                sp = new SocialPlan();
            }
        }else{
            sp = new SocialPlan();
        }
        // Set on every path, so the returned plan is always a recent row.
        sp.viewType = VIEW_TYPE_RECENT;
        return sp;
    }

    /**
     * 创建一个日期对应的列表头
     * @param date 年-月 -> new Date().getTime()
     * @return
     */
    public static SocialPlan buildYearMonthPlan(long date){
        SocialPlan sp = new SocialPlan();
        // Only xmonth and viewType are set; every other field keeps its default.
        sp.xmonth = date;
        sp.viewType = VIEW_TYPE_YEAR_MONTH;
        return sp;
    }


    public String getAction() {
        return action;
    }

    public String getCity() {
        return city;
    }
    public String getOtherInfo(){
        // A null or empty type_cn gives the fixed placeholder text.
        return TextUtils.isEmpty(type_cn) ? "暂无" : type_cn;
    }
    public String getPlanLocation(){
        // Preference is public_station, then city, then the placeholder; e.g. an empty station
        // with city set returns city.
        return TextUtils.isEmpty(public_station) ? (TextUtils.isEmpty(city)?"暂无" :city) : public_station;
    }
    public String getPublic_station() {
        return public_station;
    }
    public String getType_cn() {
        return type_cn;
    }

    public long getXbegintime() {
        return xbegintime;
    }

    public long getXdate() {
        return xdate;
    }

    public long getTimeForCompare(){
        // Uses xbegintime when positive, else xdate; e.g. xbegintime 0 and xdate 500 gives 500.
        return (xbegintime <= 0) ? xdate: xbegintime;
    }

    public long getXmonth() {
        return xmonth;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPublic_station(String public_station) {
        this.public_station = public_station;
    }

    public void setType_cn(String type_cn) {
        this.type_cn = type_cn;
    }
    public void setXbegintime(long xbegintime) {
        this.xbegintime = xbegintime;
    }

    public void setXdate(long x) {
        this.xdate = x;
    }

    public void setXmonth(long xmonth) {
        this.xmonth = xmonth;
    }


    @Override
    public String toString() {
        return "SocialPlan{" +
                "action='" + action + '\'' +
                ", xbegintime=" + xbegintime +
                ", city='" + city + '\'' +
                ", public_station='" + public_station + '\'' +
                ", type_cn='" + type_cn + '\'' +
                ", xdate=" + xdate +
                ", xmonth=" + xmonth +
                '}';
    }

    public static class PlanTime extends Model {

        public List<Long> list;

        /**
         * 系统时间
         */
        public long sys_time;

        /**
         * 小于当前时间的最大值的索引
         *
         * @return 索引, 列表为空返回-1
         */
        public int getCurMonthIndex() {
            int index = -1;

            // An empty state returns -1; otherwise the result is never below 0.
            if (!isEmpty()) {
                int size = list.size();
                // Scans from the end and stops at the first time before sys_time; with [100, 200,
                // 300] and sys_time 250 the index is 1.
                for (int i = size - 1; i >= 0; i--) {
                    if (list.get(i) < sys_time) {
                        index = i;
                        break;
                    }
                }
                // When no entry is before sys_time, index 0 is used instead of -1.
                if (index < 0) {
                    index = 0;
                }
            }

            return index;
        }

        public List<Long> getList() {
            return list;
        }

        /**
         * 某个时间节点前面的时间列表，最多6个，如果少于6个，则取全部
         *
         * @param preIndex 节点时间，是时间列表中的index
         * @return 不包括当前月，最多6个时间(不包括当前月也不包括之后的)；列表为空或索引越界时返回null
         */
        public List<Long> getPre6MonthList(int preIndex) {
            List<Long> plans = null;
            if (!isEmpty()) {
                int size = list.size();
                if (preIndex >= 0 && preIndex <= size - 1) {
                    // Takes up to six entries before preIndex, excluding it: preIndex 8 gives
                    // indices 2 to 7, preIndex 3 gives 0 to 2 and preIndex 0 gives an empty list.
                    // subList is a view backed by list, so a change to one shows in the other.
                    plans = list.subList(preIndex - 6 < 0 ? 0 : preIndex - 6, preIndex);
                }
            }
            return plans;
        }

        /**
         * 系统时间
         */
        public long getSys_time() {
            return sys_time;
        }

        public boolean isEmpty() {
            // A sys_time of 0 or below counts as empty even when the list has entries.
            return sys_time <= 0 || list == null || list.isEmpty();
        }

        public void setList(List<Long> list) {
            this.list = list;
        }

        public void setSys_time(long sys_time) {
            this.sys_time = sys_time;
        }

        @Override
        public String toString() {
            return "PlanTime{" + "list=" + list + ", sys_time=" + sys_time + '}';
        }
    }
}

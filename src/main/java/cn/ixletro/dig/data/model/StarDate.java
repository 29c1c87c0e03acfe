/*
 * Holds a current time string and a list of time strings as a plain mutable bean extending Model.
 */
package cn.ixletro.dig.data.model;

import java.util.ArrayList;

public class StarDate extends Model {
    public String curTime;
    public ArrayList<String> allTime;

    public ArrayList<String> getAllTime() {
        return allTime;
    }

    public String getCurTime() {
        return curTime;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getAllTime.
     */
    public void setAllTime(ArrayList<String> allTime) {
        this.allTime = allTime;
    }

    public void setCurTime(String curTime) {
        this.curTime = curTime;
    }

    @Override
    public String toString() {
        return "StarDate [curTime=" + curTime + ", allTime=" + allTime + "]";
    }

}

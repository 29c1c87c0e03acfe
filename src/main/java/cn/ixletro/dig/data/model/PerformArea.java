/*
 * An area id and name pair, equal by id, plus a static lookup that finds the name for an id in a
 * given list.
 */
package cn.ixletro.dig.data.model;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.JoyApp;

import java.util.List;

public class PerformArea extends Model {

    public int areaId;
    public String areaName;

    /**
     * area id of SHANG HAI
     */
    public static final int AREA_ID_SHANGEHAI = 1;

    public PerformArea() {
    }

    public PerformArea(int id) {
        this.areaId = id;

    }

    /**
     * Starts from the unknown label read through the JoyApp instance and keeps it when the id is 0
     * or less or the list is null or empty. Otherwise indexOf finds the first entry with a
     * matching areaId. With id 5 and an entry (5, "X") the result is "X"; a matching entry with a
     * null name returns null.
     */
    public static String getAreaNameById(int targetAreaId, List<PerformArea> allAreaList) {
        JoyApp joyApp = JoyApp.getInstance();
        String areaName = joyApp.getString(R.string.label_unknown);
        if (targetAreaId > 0 && allAreaList != null && !allAreaList.isEmpty()) {
            PerformArea area = new PerformArea(targetAreaId);
            int position = allAreaList.indexOf(area);
            if (position != -1) {
                area = allAreaList.get(position);
                areaName = area.getAreaName();
            }
        }
        return areaName;
    }

    @Override
    public boolean equals(Object o) {

        boolean result = (o instanceof PerformArea);
        if (result) {
            PerformArea otherArea = (PerformArea) o;
            // A negative areaId never matches, even against the same object. An id of 0 can match
            // here.
            result = areaId >= 0 && areaId == otherArea.getAreaId();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return areaId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}

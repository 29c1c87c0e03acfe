/*
 * Receives the DateItem of a clicked calendar cell, possibly null.
 */
package cn.ixletro.dig.ui.wrap_lay;

public interface OnDateItemClickListener {
    void onDateItemClick(DateItem itemData);
}

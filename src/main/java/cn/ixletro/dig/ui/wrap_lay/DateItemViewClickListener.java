/*
 * Forwards a cell click, together with the cell's current DateItem read at click time, to the
 * cell's listener. It does nothing when no listener is set, and the item is still null before any
 * setData.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class DateItemViewClickListener implements View.OnClickListener {
    final DateItemView dateItemView;
    DateItemViewClickListener(DateItemView dateItemView) {
        this.dateItemView = dateItemView;
    }
    @Override
    public void onClick(View v) {
        if (dateItemView.clickListener != null) {
            dateItemView.clickListener.onDateItemClick(dateItemView.itemData);
        }
    }
}

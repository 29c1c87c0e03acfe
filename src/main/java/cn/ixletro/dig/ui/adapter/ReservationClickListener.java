/*
 * Opens the theme detail page of the reservation bound to the row, keyed by its themeId.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.MeetingReservation;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ReservationClickListener implements View.OnClickListener {

    final ReservationViewHolder holder;

    ReservationClickListener(ReservationViewHolder h) {
        this.holder = h;
    }

    @Override
    public void onClick(View v) {
        Object tag = holder.root.getTag(R.id.tag_data);
        if(tag != null && tag instanceof MeetingReservation){
            MeetingReservation data = (MeetingReservation) tag;
            // Rows whose item has no referenced theme, as hasRefTheme reports, do not react.
            if(data.hasRefTheme()){
                ActivityRouter.getInstance().openThemeDetail(holder.adapter.context, data.themeId);
            }
        }
    }
}

/*
 * Inner load-more list for the reservation list, created by ReservationListView.createListView. It
 * reports its top gap height from a dimension resource, rounded to whole pixels by
 * getDimensionPixelSize.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.LoadMoreListView;

class ReservationInnerView extends LoadMoreListView {
    final ReservationListView owner;

    ReservationInnerView(ReservationListView owner, Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    public int getTopGapViewHeight() {
        return getResources().getDimensionPixelSize(R.dimen.joy_height_176);
    }
}

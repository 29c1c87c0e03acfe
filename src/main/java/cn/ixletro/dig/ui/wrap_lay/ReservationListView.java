package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

/**
 * Supplies ReservationInnerView as the inner list, so its top gap height applies.
 */
class ReservationListView extends ListViewFriendly {
    final ReservationListLayout owner;

    ReservationListView(ReservationListLayout owner, Context context){
        super(context);
        this.owner = owner;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new ReservationInnerView(this, context);
    }
}

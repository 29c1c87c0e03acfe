/*
 * List wrapper for the own-orders screen. Its only override makes createListView build a
 * MallOrderMineListViewInner and hands it this wrapper and the context.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class MallOrderMineListView extends ListViewFriendly {
    final MallOrderMineActivity activity;

    MallOrderMineListView(MallOrderMineActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new MallOrderMineListViewInner(this, context);
    }
}

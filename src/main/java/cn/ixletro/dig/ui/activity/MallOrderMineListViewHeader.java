package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.ClassicRefreshHeader;

class MallOrderMineListViewHeader extends ClassicRefreshHeader {
    final MallOrderMineListViewInner listView;

    MallOrderMineListViewHeader(MallOrderMineListViewInner listView, Context context) {
        super(context);
        this.listView = listView;
    }

    /**
     * Adds the activity's headerHeight to the base margin, e.g. 20 + 100 gives 120. The header's
     * constructor asks before listView is set, so the activity is reached through the context.
     */
    @Override
    protected int getContentMarginTop() {
        return contentMarginTop + ((MallOrderMineActivity) getContext()).headerHeight;
    }
}

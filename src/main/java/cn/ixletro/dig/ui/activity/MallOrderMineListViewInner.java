/*
 * Inner load-more list for the own-orders screen. createHeaderView builds a
 * MallOrderMineListViewHeader bound to this list, and getTopGapViewHeight always reports 0 for the
 * top gap.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.view.RefreshHeaderBase;

class MallOrderMineListViewInner extends LoadMoreListView {
    final MallOrderMineListView listView;

    MallOrderMineListViewInner(MallOrderMineListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    @Override
    protected RefreshHeaderBase createHeaderView(Context context) {
        return new MallOrderMineListViewHeader(this, context);
    }

    @Override
    public int getTopGapViewHeight() {
        return 0;
    }
}

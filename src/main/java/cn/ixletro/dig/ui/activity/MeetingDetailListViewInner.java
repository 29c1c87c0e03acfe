/*
 * Load-more list for the meeting-detail screen that always reports 0 for its top gap height.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class MeetingDetailListViewInner extends LoadMoreListView {
    final MeetingDetailListView listView;

    MeetingDetailListViewInner(MeetingDetailListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    @Override
    public int getTopGapViewHeight() {
        return 0;
    }
}

/*
 * List wrapper for the meeting-detail screen. Its only override makes createListView build a
 * MeetingDetailListViewInner and hands it this wrapper and the context.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class MeetingDetailListView extends ListViewFriendly {
    final MeetingDetailActivity activity;

    MeetingDetailListView(MeetingDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new MeetingDetailListViewInner(this, context);
    }
}

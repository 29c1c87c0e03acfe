/*
 * Wrapper for the activity's first quick-mating list that overrides the ListViewFriendly factory
 * method createListView, so the inner list is a FriendQuickMatingItemView with the head-gap top
 * spacing.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class FriendQuickMatingListView extends ListViewFriendly {
    final FriendQuickMatingActivity activity;

    FriendQuickMatingListView(FriendQuickMatingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new FriendQuickMatingItemView(this, context);
    }
}

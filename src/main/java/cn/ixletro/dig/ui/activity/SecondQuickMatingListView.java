/*
 * Wrapper for the activity's second quick-mating list that overrides the ListViewFriendly factory
 * method createListView, so the inner list is a SecondQuickMatingItemView with the head-gap top
 * spacing.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

class SecondQuickMatingListView extends ListViewFriendly {
    final FriendQuickMatingActivity activity;

    SecondQuickMatingListView(FriendQuickMatingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new SecondQuickMatingItemView(this, context);
    }
}

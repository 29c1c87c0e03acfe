/*
 * ListViewFriendly for the perform tab that supplies a PerformGapView as its inner list, which
 * gives it the list_head_height top gap.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class PerformListView extends ListViewFriendly {
	final MainTabPerform outer;

    PerformListView(MainTabPerform outer,Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
	protected LoadMoreListView createListView(Context context) {
        return new PerformGapView(this, context);
    }
}

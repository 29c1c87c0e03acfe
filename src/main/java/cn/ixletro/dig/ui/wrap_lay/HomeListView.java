/*
 * ListViewFriendly for the home tab that supplies a HomeGapView as its inner list, which gives it
 * the list_head_height top gap.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class HomeListView extends ListViewFriendly {
	final MainTabHomeLay outer;

    HomeListView(MainTabHomeLay outer, Context context) {
        super(context);
        this.outer = outer;
        
    }

    @Override
    protected LoadMoreListView createListView(Context context) {
        return new HomeGapView(this, context);
    }
}

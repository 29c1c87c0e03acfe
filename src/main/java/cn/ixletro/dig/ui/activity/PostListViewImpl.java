/*
 * Wraps the post page's list in ListViewFriendly and overrides its list factory so the inner list
 * is a SocialPostTopGapView.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

/**
 * Custom ListView without a top gap.
 */
class PostListViewImpl extends ListViewFriendly {
    final SocialPostDetailNewActivity activity;
    
    PostListViewImpl(SocialPostDetailNewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected LoadMoreListView createListView(Context context) {
        // Passing this gives the new list a reference back to its wrapper.
        return new SocialPostTopGapView(this, context);
    }
}

/*
 * A LoadMoreListView whose getTopGapViewHeight always returns 0, replacing whatever gap height the
 * base list would report. It keeps a reference to the owning PostListViewImpl.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

/**
 * Custom LoadMoreListView with no top gap.
 */
class SocialPostTopGapView extends LoadMoreListView {
    final PostListViewImpl parent;
    
    SocialPostTopGapView(PostListViewImpl parent, Context context) {
        super(context);
        this.parent = parent;
    }
    
    @Override
    public int getTopGapViewHeight() {
        return 0;
    }
}

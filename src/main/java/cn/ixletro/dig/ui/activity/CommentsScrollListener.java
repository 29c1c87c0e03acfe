/*
 * Attaching this to a list leaves its scrolling and loading as they were, since neither callback
 * does anything with the state or positions it gets.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

/**
 * Scroll listener that ignores scroll events.
 */
class CommentsScrollListener implements AbsListView.OnScrollListener {
    final SocialPostDetailNewActivity activity;
    
    CommentsScrollListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

/**
 * Forwards list scrolling to the pager. Scroll-state changes are ignored.
 */
class PostListScrollListener implements AbsListView.OnScrollListener {

    final SocialThemeDetailActivity activity;

    PostListScrollListener(SocialThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The pager is synced only when the post list has not already handled this scroll.
        if (!activity.postList.isRefreshing()) {
            activity.pager.syncScroll(view, 0);
        }
    }
}

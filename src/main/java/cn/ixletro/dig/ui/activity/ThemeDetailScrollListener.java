/*
 * Keeps the theme detail pager's scroll in step with the post list as it scrolls, passing the
 * scrolled list and an offset of 0. Changes in scroll state are left unhandled.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ThemeDetailScrollListener implements AbsListView.OnScrollListener {

    final SocialThemeDetailActivity activity;

    ThemeDetailScrollListener(SocialThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The pager is synced only while the post list is not refreshing.
        if (!activity.postList.isRefreshing()) {
            activity.pager.syncScroll(view, 0);
        }
    }
}

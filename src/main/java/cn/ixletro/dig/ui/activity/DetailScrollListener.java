package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

/**
 * Keeps the floating video over its place in the list while the list scrolls.
 */
class DetailScrollListener implements AbsListView.OnScrollListener {
    final DetailActivity activity;

    DetailScrollListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.refreshVideoLayout();
    }
}

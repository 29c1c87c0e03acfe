/*
 * Scroll listener that asks the activity to reposition its video on every scroll callback,
 * whatever the visible range; scroll-state changes are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ArticleDetailScrollListener implements AbsListView.OnScrollListener{

    final ArticleDetailActivity activity;

    ArticleDetailScrollListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.refreshVideoPosition();
    }
}

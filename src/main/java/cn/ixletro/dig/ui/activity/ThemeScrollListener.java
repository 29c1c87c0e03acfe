/*
 * Forwards list scroll events to the pager's onListScrolled under index 1, except while albumList
 * is refreshing.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ThemeScrollListener
    implements AbsListView.OnScrollListener
{
    final SocialThemeDetailActivity activity;

    ThemeScrollListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // While albumList refreshes, scroll events are not passed on, so refresh movement does not
        // reach the pager.
        if (!activity.albumList.isRefreshing())
            activity.pager.onListScrolled(view, 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}

/*
 * Forwards list scroll events to the pager's onListScrolled under index 2, except while rankList
 * is refreshing.
 */
package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ThemeTabScrollListener
    implements AbsListView.OnScrollListener
{
    final SocialThemeDetailActivity activity;

    ThemeTabScrollListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Mirrors ThemeScrollListener, which checks albumList and uses index 1.
        if (!activity.rankList.isRefreshing())
            activity.pager.onListScrolled(view, 2);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}

package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ThemeTabScrollListener
    implements AbsListView.OnScrollListener
{
    final SocialThemeDetailActivity activity;

    ThemeTabScrollListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
        // Rank list scrolling feeds the pager as list 2; the other list uses 1. Events during a
        // refresh are ignored.
        if (!activity.rankList.isRefreshing())
            activity.pager.onListScrolled(paramAbsListView, 2);
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
    }
}

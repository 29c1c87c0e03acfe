package cn.ixletro.dig.ui.activity;

import android.widget.AbsListView;

class ThemeScrollListener
    implements AbsListView.OnScrollListener
{
    final SocialThemeDetailActivity activity;

    ThemeScrollListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
        // Header sync is skipped while the list is refreshing. The value 1 identifies this list to
        // the pager; the rank list passes 2.
        if (!activity.albumList.isRefreshing())
            activity.pager.onListScrolled(paramAbsListView, 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
    }
}

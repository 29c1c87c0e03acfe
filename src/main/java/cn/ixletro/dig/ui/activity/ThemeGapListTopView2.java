package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class ThemeGapListTopView2 extends LoadMoreListView
{
    final ThemeGapListView outerView;

    ThemeGapListTopView2(ThemeGapListView gapListView, Context context)
    {
        super(context);
        outerView = gapListView;
    }

    @Override
    public int getTopGapViewHeight()
    {
        // Uses the same header height as the other theme lists, read on each call. The list's
        // constructor asks before outerView is set, so the activity is taken as its context.
        return ((SocialThemeDetailActivity) getContext()).headerHeight;
    }
}

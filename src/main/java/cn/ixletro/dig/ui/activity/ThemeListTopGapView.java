package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class ThemeListTopGapView extends LoadMoreListView
{
    final ThemeFriendlyListView outerView;

    ThemeListTopGapView(ThemeFriendlyListView friendlyListView, Context context)
    {
        super(context);
        outerView = friendlyListView;
    }

    /**
     * The height is read on each call, so header height changes after layout are picked up without
     * recreating the list. The list's constructor asks before outerView is set, so the activity is
     * taken as its context.
     */
    @Override
    public int getTopGapViewHeight()
    {
        return ((SocialThemeDetailActivity) getContext()).headerHeight;
    }
}

package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;

class ThemeGapListTopView extends LoadMoreListView
{
    final ThemeRankListViewImpl outerView;

    ThemeGapListTopView(ThemeRankListViewImpl rankListView, Context context)
    {
        super(context);
        outerView = rankListView;
    }

    /**
     * The gap matches headerHeight at call time, so all theme lists reserve the same header space.
     * The list's constructor asks for it before outerView is set, so the activity is its context.
     */
    @Override
    public int getTopGapViewHeight()
    {
        return ((SocialThemeDetailActivity) getContext()).headerHeight;
    }
}

package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.PostListLay;

/**
 * Post list wrapper whose inner list keeps a top gap equal to the activity's current header
 * height.
 */
class ThemeFriendlyListView extends PostListLay
{
    final SocialThemeDetailActivity activity;

    ThemeFriendlyListView(SocialThemeDetailActivity paramSocialThemeDetailActivity, Context paramContext)
    {
        super(paramContext);
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    protected LoadMoreListView createListView(Context paramContext)
    {
        return new ThemeListTopGapView(this, paramContext);
    }
}

/*
 * PostListLay wrapper whose createListView supplies a ThemeListTopGapView, so the inner list
 * reserves the activity's headerHeight as its top gap.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.PostListLay;

class ThemeFriendlyListView extends PostListLay
{
    final SocialThemeDetailActivity activity;

    ThemeFriendlyListView(SocialThemeDetailActivity detailActivity, Context context)
    {
        super(context);
        activity = detailActivity;
    }

    @Override
    protected LoadMoreListView createListView(Context context)
    {
        // Passes this wrapper in as the inner list's outerView.
        return new ThemeListTopGapView(this, context);
    }
}

/*
 * PlanListLay wrapper whose createListView supplies a ThemeGapListTopView, so the inner list
 * reserves the activity's headerHeight as its top gap.
 */
package cn.ixletro.dig.ui.activity;

import android.content.Context;

import cn.ixletro.dig.ui.view.LoadMoreListView;
import cn.ixletro.dig.ui.wrap_lay.PlanListLay;

class ThemeRankListViewImpl extends PlanListLay
{
    final SocialThemeDetailActivity activity;

    ThemeRankListViewImpl(SocialThemeDetailActivity detailActivity, Context context)
    {
        super(context);
        activity = detailActivity;
    }

    @Override
    protected LoadMoreListView createListView(Context context)
    {
        // Passes this wrapper in as the inner list's outerView.
        return new ThemeGapListTopView(this, context);
    }
}

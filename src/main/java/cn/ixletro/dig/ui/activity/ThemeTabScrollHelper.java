/*
 * Counterpart of ThemeHeaderScrollHelper for RefreshAdjustListener, reading the same pager state.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.RefreshAdjustListener;

class ThemeTabScrollHelper
    implements RefreshAdjustListener
{
    final SocialThemeDetailActivity activity;

    ThemeTabScrollHelper(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public int getAdjustPosition()
    {
        // A null pager gives position 0 and shouldAdjust false, so both can be called before the
        // pager exists.
        return activity.pager == null ? 0 : activity.pager.getCurDistanceHeadToTop();
    }

    @Override
    public boolean shouldAdjust()
    {
        return (activity.pager != null) && (activity.pager.isHeaderScrolled());
    }
}

/*
 * RefreshAdjuster that reads its answers from the pager: adjustment is allowed only after the
 * header has scrolled, and the offset is getCurDistanceHeadToTop.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.wrap_lay.RefreshAdjuster;

class ThemeHeaderScrollHelper
    implements RefreshAdjuster
{
    final SocialThemeDetailActivity activity;

    ThemeHeaderScrollHelper(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public boolean canAdjust()
    {
        return (activity.pager != null) && (activity.pager.isHeaderScrolled());
    }

    @Override
    public int getAdjustOffset()
    {
        // With a null pager, the offset is 0 and canAdjust is false, so both can be asked before
        // the pager exists.
        return activity.pager == null ? 0 : activity.pager.getCurDistanceHeadToTop();
    }
}

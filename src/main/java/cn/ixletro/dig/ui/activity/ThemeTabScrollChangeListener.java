/*
 * Reports one tab's vertical scroll to the pager: only the new top t is passed, tagged with the
 * tab index given at construction, and the other offsets are dropped.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.ScrollChangeListener;

class ThemeTabScrollChangeListener
    implements ScrollChangeListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabScrollChangeListener(SocialThemeDetailActivity detailActivity, int tabIndex)
    {
        activity = detailActivity;
        position = tabIndex;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        activity.pager.onScrollYChanged(t, position);
    }
}

/*
 * Passes each changed value to rankList.scrollToPosition as a position; the second argument is
 * ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeTabRefreshListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeTabRefreshListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onValueChanged(int value, int flag)
    {
        activity.rankList.scrollToPosition(value);
    }
}

package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.ScrollChangeListener;

class ThemeTabScrollChangeListener
    implements ScrollChangeListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabScrollChangeListener(SocialThemeDetailActivity paramSocialThemeDetailActivity, int paramInt)
    {
        activity = paramSocialThemeDetailActivity;
        position = paramInt;
    }

    @Override
    public void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        // Only the new vertical position is forwarded, tagged with this tab's index so the pager
        // knows which view moved.
        activity.pager.onScrollYChanged(paramInt2, position);
    }
}

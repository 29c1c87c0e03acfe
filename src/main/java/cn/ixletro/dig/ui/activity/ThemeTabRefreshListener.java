package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeTabRefreshListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeTabRefreshListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onValueChanged(int paramInt1, int paramInt2)
    {
        // Counterpart of ThemeRefreshListener for rankList. Only the first value is used.
        activity.rankList.scrollToPosition(paramInt1);
    }
}

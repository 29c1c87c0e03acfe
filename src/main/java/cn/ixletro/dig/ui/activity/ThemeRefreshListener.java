package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeRefreshListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeRefreshListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onValueChanged(int paramInt1, int paramInt2)
    {
        // Feeds albumList only; ThemeTabRefreshListener does the same for rankList. The second
        // value is unused.
        activity.albumList.scrollToTopWithOffset(paramInt1);
    }
}

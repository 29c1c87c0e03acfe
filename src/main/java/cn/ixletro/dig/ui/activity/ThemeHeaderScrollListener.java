package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnValueChangedListener;

class ThemeHeaderScrollListener
    implements OnValueChangedListener
{
    final SocialThemeDetailActivity activity;

    ThemeHeaderScrollListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onValueChanged(int paramInt1, int paramInt2)
    {
        // Only the first value is forwarded to scrollListTo; the second is ignored.
        activity.scrollListTo(paramInt1);
    }
}

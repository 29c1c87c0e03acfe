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
        // Only the first value is forwarded to access$3600; the second is ignored.
        SocialThemeDetailActivity.access$3600(activity, paramInt1);
    }
}

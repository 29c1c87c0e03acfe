package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeReloadClickListener
    implements View.OnClickListener
{
    final SocialThemeDetailActivity activity;

    ThemeReloadClickListener(SocialThemeDetailActivity paramSocialThemeDetailActivity)
    {
        activity = paramSocialThemeDetailActivity;
    }

    @Override
    public void onClick(View paramView)
    {
        // Reload passes true to access$4400, where head state 2 passes false.
        SocialThemeDetailActivity.access$4400(activity, true);
    }
}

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
        // Reload passes true to loadPosts, where head state 2 passes false.
        activity.loadPosts(true);
    }
}

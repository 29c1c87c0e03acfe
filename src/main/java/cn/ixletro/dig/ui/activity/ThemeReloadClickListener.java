package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeReloadClickListener
    implements View.OnClickListener
{
    final SocialThemeDetailActivity activity;

    ThemeReloadClickListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Reload passes true to loadPosts, where head state 2 passes false.
        activity.loadPosts(true);
    }
}

package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the intro page's failure page loads the theme again.
 */
class ThemeInitCallback
    implements View.OnClickListener
{
    final SocialThemeIntroActivity activity;

    ThemeInitCallback(SocialThemeIntroActivity introActivity)
    {
        activity = introActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadTheme();
    }
}

/*
 * Click handler for the intro page's back icon; it ignores which view was clicked and hands
 * closing to SocialThemeIntroActivity.closePage.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * The intro page's back icon closes the page.
 */
class ThemeIntroBackClickListener
    implements View.OnClickListener
{
    final SocialThemeIntroActivity activity;

    ThemeIntroBackClickListener(SocialThemeIntroActivity introActivity)
    {
        activity = introActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.closePage();
    }
}

/*
 * Sends a click on the back control to the activity's onBackPressedTab; the clicked view is
 * ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeBackClickListener
    implements View.OnClickListener
{
    final SocialThemeDetailActivity activity;

    ThemeBackClickListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressedTab();
    }
}

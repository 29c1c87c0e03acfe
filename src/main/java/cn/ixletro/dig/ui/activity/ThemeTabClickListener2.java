/*
 * Moves the pager to the tab index fixed at construction when clicked; the clicked view is not
 * used.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeTabClickListener2
    implements View.OnClickListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabClickListener2(SocialThemeDetailActivity detailActivity, int tabIndex)
    {
        activity = detailActivity;
        position = tabIndex;
    }

    @Override
    public void onClick(View v)
    {
        activity.pager.setCurrentItem(position);
    }
}

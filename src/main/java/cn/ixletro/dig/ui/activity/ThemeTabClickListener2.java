package cn.ixletro.dig.ui.activity;

import android.view.View;

class ThemeTabClickListener2
    implements View.OnClickListener
{
    final int position;
    final SocialThemeDetailActivity activity;

    ThemeTabClickListener2(SocialThemeDetailActivity paramSocialThemeDetailActivity, int paramInt)
    {
        activity = paramSocialThemeDetailActivity;
        position = paramInt;
    }

    @Override
    public void onClick(View paramView)
    {
        // Each tab holds its fixed index, so a click switches the pager to that page.
        activity.pager.setCurrentItem(position);
    }
}

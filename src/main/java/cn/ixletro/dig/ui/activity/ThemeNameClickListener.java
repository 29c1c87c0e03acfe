/*
 * Opens the rating page for the current theme, keyed by the theme's name, when the name is
 * clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeNameClickListener
    implements View.OnClickListener
{
    final SocialThemeDetailActivity activity;

    ThemeNameClickListener(SocialThemeDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Does nothing while theme is null or its name is null or empty.
        if ((activity.theme != null) && (!TextUtils.isEmpty(activity.theme.name)))
            ActivityRouter.getInstance().openRatingActivity(activity, activity.theme.name);
    }
}

/*
 * Opens the theme detail page when clicked, passing this activity and the themeId taken from
 * starDetail.theme.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleCategoryFollowClickListener
    implements View.OnClickListener
{
    final ArticleCategoryDetailActivity activity;

    ArticleCategoryFollowClickListener(ArticleCategoryDetailActivity categoryActivity)
    {
        activity = categoryActivity;
    }

    @Override
    public void onClick(View v)
    {
        // A click while hasValidTheme is false does nothing, so starDetail.theme is only read
        // after that check passes.
        if (activity.hasValidTheme())
            ActivityRouter.getInstance().openThemeDetail(activity, activity.starDetail.theme.themeId);
    }
}

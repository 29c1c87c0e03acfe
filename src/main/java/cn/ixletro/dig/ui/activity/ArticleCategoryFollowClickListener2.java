/*
 * Opens the list of users who follow the activity's theme when clicked, passing the theme id from
 * the activity's star detail. The click does nothing unless the activity reports a valid theme.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class ArticleCategoryFollowClickListener2 implements View.OnClickListener {
    final ArticleCategoryDetailActivity activity;

    ArticleCategoryFollowClickListener2(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasValidTheme()) {
            ActivityRouter.getInstance().openFollowThemeUserList(activity, activity.starDetail.theme.themeId);
        }
    }
}

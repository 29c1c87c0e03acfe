/*
 * Handles a click on the category detail page by opening the theme's flower user list. It acts
 * only when the activity reports a valid theme. A theme whose status is still verifying shows a
 * wait message instead, and in every other case the click does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class ArticleCategoryBuyClickListener implements View.OnClickListener {
    final ArticleCategoryDetailActivity activity;

    ArticleCategoryBuyClickListener(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasValidTheme()) {
            if (activity.starDetail.theme.isStatusVerifying()) {
                UiHelper.showMessageRes(R.string.theme_verifying_wait);
            } else {
                ActivityRouter.getInstance().openFlowerUserList(activity, activity.starDetail.theme.themeId, false);
            }
        }
    }
}

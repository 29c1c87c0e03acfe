package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ArticleCategoryBuyClickListener implements View.OnClickListener {
    final ArticleCategoryDetailActivity activity;

    ArticleCategoryBuyClickListener(ArticleCategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a valid theme the click does nothing. A theme still being verified only gets a
        // message, and the user list does not open.
        if (activity.hasValidTheme()) {
            if (activity.starDetail.theme.isStatusVerifying()) {
                UiHelper.showMessageRes(2131427649);
            } else {
                ActivityRouter.getInstance().openFlowerUserList(activity, activity.starDetail.theme.themeId, false);
            }
        }
    }
}

/*
 * Click handler that opens the theme detail for perform.themeInfo.themeId through ActivityRouter.
 * It acts only when the activity's hasTheme() returns true; otherwise the click does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.router.ActivityRouter;

class PerformBuyClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 构造
     */
    PerformBuyClickListener(PerformDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasTheme()) {
            ActivityRouter.getInstance().openThemeDetail(activity, activity.perform.themeInfo.themeId);
        }
    }
}

/*
 * Opens a social theme from the search results, unless that theme is still being verified; in that
 * case isStatusVerifying is true and the theme_manager_verify_tip message is shown instead of
 * opening the theme detail by themeId.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class GlobalSearchThemeClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final SocialTheme theme;

    GlobalSearchThemeClickListener(GlobalSearchActivity activity, SocialTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        if (theme.isStatusVerifying()) {
            UiHelper.showMessageRes(R.string.theme_manager_verify_tip);
        } else {
            ActivityRouter.getInstance().openThemeDetail(
                    activity, theme.themeId);
        }
    }
}

/*
 * Opens the flower user list for the theme captured at construction, so one listener serves a
 * single theme; false is passed unchanged to the router.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeFlowerClickListener implements android.view.View.OnClickListener {

    final SocialTheme theme;
    final GlobalSearchActivity activity;

    ThemeFlowerClickListener(GlobalSearchActivity activity, SocialTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openFlowerUserList(activity, theme.themeId, false);
    }
}

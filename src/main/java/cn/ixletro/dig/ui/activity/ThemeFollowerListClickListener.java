/*
 * A click opens the list of users who follow the theme, found by the themeId of the theme captured
 * at construction.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeFollowerListClickListener implements android.view.View.OnClickListener {
    final SocialTheme theme;
    final GlobalSearchActivity activity;

    ThemeFollowerListClickListener(GlobalSearchActivity activity, SocialTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        ActivityRouter.getInstance().openFollowThemeUserList(activity, theme.themeId);
    }
}

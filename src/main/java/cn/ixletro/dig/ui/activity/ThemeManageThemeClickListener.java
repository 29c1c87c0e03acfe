/*
 * Opens the detail page of the theme linked to the captured user on click. A user without a theme
 * id makes the click do nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeManageThemeClickListener implements View.OnClickListener {
    final ThemeManageActivity activity;
    final AuthUser user;

    ThemeManageThemeClickListener(ThemeManageActivity activity, AuthUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user.themeId != null) {
            ActivityRouter.getInstance().openThemeDetail(activity, user.themeId);
        }
    }
}

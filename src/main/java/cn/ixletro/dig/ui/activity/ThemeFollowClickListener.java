/*
 * Toggles following of a theme: each click asks the view helper to follow when the theme is not
 * followed and to unfollow when it is, passing the theme's id, name and manager id.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

class ThemeFollowClickListener implements View.OnClickListener {
    final GlobalSearchActivity activity;
    final SocialTheme theme;

    ThemeFollowClickListener(GlobalSearchActivity activity, SocialTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        final boolean attention = !theme.isBeFollowedForV3();
        activity.viewHelper.followTheme(theme.themeId, theme.name, theme.managerId, attention);
    }
}

/*
 * Handles the follow button on a theme row. It passes the bound theme's id, name and manager to
 * the adapter's shared follow helper. The final flag is true only when the adapter is not in self
 * mode and the theme is not followed, which is exactly when ThemeHolder shows the add icon.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

class ThemeFollowClickListener implements View.OnClickListener {
    final ThemeHolder owner;

    ThemeFollowClickListener(ThemeHolder h) {
        this.owner = h;
    }

    @Override
    public void onClick(View v) {
        SocialTheme theme = this.owner.getTheme();
        if (theme != null) {
            this.owner.owner.followHelper.followTheme(theme.themeId, theme.name, theme.managerId, !(this.owner.owner.isSelf || theme.isBeFollowed()));
        }
    }
}

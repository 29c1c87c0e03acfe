/*
 * Click handler for one grid cell. It reports the "all" entry through onAllClick and any other
 * theme through onItemClick, each with sureCheck false. It does nothing when no listener is set or
 * the theme is null.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

/**
 * 条目点击监听器
 */
class ThemeItemClickListener implements View.OnClickListener {
    final SocialThemeGridLay socialThemeGridLay;
    final SocialTheme theme;

    ThemeItemClickListener(SocialThemeGridLay socialThemeGridLay, SocialTheme theme) {
        this.socialThemeGridLay = socialThemeGridLay;
        this.theme = theme;
    }

    @Override
    public void onClick(View arg0) {
        if (this.socialThemeGridLay.itemClickListener == null || theme == null) {
            return;
        }
        // The "all" entry is recognised by equality with the ALL_THEME sentinel.
        if (SocialThemeGridLay.ALL_THEME.equals(theme)) { //全部标签
            this.socialThemeGridLay.itemClickListener.onAllClick(false);
        } else {
            socialThemeGridLay.itemClickListener.onItemClick(theme, false);
        }
    }
}

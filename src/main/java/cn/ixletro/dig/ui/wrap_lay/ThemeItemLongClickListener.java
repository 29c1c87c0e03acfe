/*
 * Attached as the click listener of a grid cell's check mask. It forwards to onItemLongClick with
 * sureCheck false, and ignores the click when the grid has no listener or the theme is null.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

/**
 * 条目勾选遮罩点击监听
 */
class ThemeItemLongClickListener implements View.OnClickListener {
    final SocialThemeGridLay socialThemeGridLay;
    final SocialTheme theme;

    ThemeItemLongClickListener(SocialThemeGridLay socialThemeGridLay, SocialTheme theme) {
        this.socialThemeGridLay = socialThemeGridLay;
        this.theme = theme;
    }

    @Override
    public void onClick(View arg0) {
        if (this.socialThemeGridLay.itemClickListener == null || theme == null) {
            return;
        }
        socialThemeGridLay.itemClickListener.onItemLongClick(theme, false);
    }
}

package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

/**
 * Hands the theme to toggleTheme on the owning layout; a null theme ignores clicks.
 */
class ThemeSelectClickListener implements android.view.View.OnClickListener {

	ThemeSelectClickListener(AttentionThemeEditLay tab, SocialTheme theme) {
		lay = tab;
		socialTheme = theme;
	}

	@Override
	public void onClick(View view) {
		if (socialTheme == null) {
			return;
		}
		lay.toggleTheme(socialTheme);
	}

	final AttentionThemeEditLay lay;
	final SocialTheme socialTheme;
}

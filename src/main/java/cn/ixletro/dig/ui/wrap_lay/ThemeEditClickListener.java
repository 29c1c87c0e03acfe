package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

/**
 * Routes a theme click: the ALL_THEME entry opens the add-theme screen, and any other theme opens
 * its detail page by themeId. A null theme ignores clicks.
 */
class ThemeEditClickListener implements android.view.View.OnClickListener {

	ThemeEditClickListener(AttentionThemeEditLay tab, SocialTheme theme) {
		lay = tab;
		socialTheme = theme;
	}

	@Override
	public void onClick(View view) {
		if (socialTheme == null) {
			return;
		}
		// Matching uses ALL_THEME.equals, so this depends on SocialTheme's equals.
		if (AttentionThemeEditLay.ALL_THEME.equals(socialTheme)) {
			ActivityRouter.getInstance().openAddAttentionTheme(lay.context);
		} else {
			ActivityRouter.getInstance().openThemeDetail(lay.context,
					socialTheme.themeId);
		}
	}

	final AttentionThemeEditLay lay;
	final SocialTheme socialTheme;
}

/*
 * Click listener on a theme card that opens the detail screen of its theme, using the card's
 * context.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;

class ThemeClickListener2 implements View.OnClickListener {

	final CardItemView adapter;
	final SocialTheme theme;

	ThemeClickListener2(CardItemView adapter, SocialTheme theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public void onClick(View v) {
		// The theme is fixed when the listener is built, not read at click time.
		ActivityRouter.getInstance().openThemeDetail(adapter.context, theme.themeId);
	}

}

/*
 * Opens the detail screen of the row's tagged theme by its id. While the theme is still being
 * verified, it shows a message instead. The adapter's context must be an Activity for the cast to
 * succeed.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

class ThemeClickListener implements View.OnClickListener {
	final SocialThemeHolder holder;
	ThemeClickListener(SocialThemeHolder holder){
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		SocialTheme theme = holder.getTheme();
		if(theme != null){
			if (theme.isStatusVerifying()) {
				UiHelper.showMessageRes(R.string.hint_attention_theme_verifying_cannot_click);
			} else {
				ActivityRouter.getInstance().openThemeDetail((Activity) holder.adapter.context, theme.themeId);
			}
		}
	}
}

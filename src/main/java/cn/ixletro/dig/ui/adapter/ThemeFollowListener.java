/*
 * Handles follow-area clicks by passing the row's tagged theme to the adapter's followTheme with
 * isCurrentPage set to false. Nothing happens when no theme is tagged.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

class ThemeFollowListener implements View.OnClickListener {
	final SocialThemeHolder holder;
	ThemeFollowListener(SocialThemeHolder holder){
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		SocialTheme theme = holder.getTheme();
		if (theme != null) {
			holder.adapter.followTheme(theme, false);
		}
	}
}

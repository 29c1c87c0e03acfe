/*
 * Handles taps on a theme row's attention layer. It takes the theme bound to the holder and asks
 * the adapter to follow it.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;

import cn.ixletro.dig.data.model.SocialTheme;

/**
 * 话题栏位的点击事件处理器
 * 
 */
class SocialThemeCoverClickListener implements View.OnClickListener {
	final SocialThemeHolder3 holder;
	
	SocialThemeCoverClickListener(SocialThemeHolder3 holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Returns null until bindData has tagged the row.
		SocialTheme theme = holder.getTheme();
		if (theme == null)
			return;

		// 执行话题收藏操作
		holder.adapter.applyTheme(theme);
	}

}

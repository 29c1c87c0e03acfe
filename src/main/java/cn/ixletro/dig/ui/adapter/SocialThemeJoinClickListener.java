/*
 * Opens a theme's detail page when its row is tapped. Themes still under review show a prompt
 * instead.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.SocialTheme;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

/**
 * 话题栏位的点击事件处理器
 */
class SocialThemeJoinClickListener implements View.OnClickListener {
	final SocialThemeHolder3 holder;

	SocialThemeJoinClickListener(SocialThemeHolder3 holder) {
		this.holder = holder;
	}

	/**
	 * The route casts the adapter's context to Activity, so the adapter must be built with one.
	 */
	@Override
	public void onClick(View v) {
		SocialTheme theme = holder.getTheme();
		if (theme == null)
			return;

		// A theme under review shows a message and stops before routing.
		if (theme.isStatusVerifying()) { // 如果正在审核中
			// 不可以浏览详情
			UiHelper.showMessageRes(R.string.theme_verifying_prompt);
			return;
		}
		
		// Open the theme detail page
		ActivityRouter.getInstance().openThemeDetail(
				(Activity) holder.adapter.context, theme.themeId);
	}

}

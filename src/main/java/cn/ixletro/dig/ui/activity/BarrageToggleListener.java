/*
 * Flips the stored barrage setting on each tap and keeps the toggle icon in step with the new
 * state.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;

/**
 * 打开或关闭弹幕：关闭时清空弹幕，打开时重新加载评论填进弹幕
 */
class BarrageToggleListener implements View.OnClickListener {
	final SocialPostDetailActivity activity;

	BarrageToggleListener(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The stored setting decides the branch, not the icon, and each branch redraws the icon
		// before changing the setting.
		if (AppSettings.isBarrageEnabled()) {
			activity.barrageToggleIcon.setImageResource(R.drawable.icon_barrage_disable);
			AppSettings.setBarrageEnabled(false);
			activity.destroyBarrage();
		} else {
			activity.barrageToggleIcon.setImageResource(R.drawable.icon_barrage);
			AppSettings.setBarrageEnabled(true);
			activity.loadComments(true, false);
		}
	}
}

/*
 * Swaps the stored icon, not the view passed in, between the liked drawable on onViewShown and the
 * not-liked drawable on onViewHidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 按下打分按钮时换成点亮的图标，松开后还原
 */
class TopButtonCallback implements ViewEventListener {
	final SocialPostDetailActivity activity;
	final ImageView icon;

	TopButtonCallback(SocialPostDetailActivity activity, ImageView icon) {
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public void onViewShown(View view) {
		icon.setImageResource(R.drawable.ic_social_post_liked);
	}

	@Override
	public void onViewHidden(View view) {
		// Always the not-liked drawable, whatever the icon showed before the press.
		icon.setImageResource(R.drawable.ic_social_post_nolike);
	}
}

/*
 * Switches an ImageView between the selected and plain share drawables as a ViewEventListener
 * reports the watched view shown or hidden.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 按下分享按钮时换成选中的图标，松开后还原
 */
class AgreeButtonCallback implements ViewEventListener {
	final SocialPostDetailActivity activity;
	final ImageView icon;

	AgreeButtonCallback(SocialPostDetailActivity activity, ImageView icon) {
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public void onViewShown(View view) {
		icon.setImageResource(R.drawable.icon_circle_share_selected);
	}

	@Override
	public void onViewHidden(View view) {
		icon.setImageResource(R.drawable.icon_circle_share);
	}
}

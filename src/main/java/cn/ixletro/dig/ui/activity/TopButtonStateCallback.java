/*
 * Gives a clickable button the bg_pressed background on onViewShown and makes the view's
 * background transparent on onViewHidden.
 */
package cn.ixletro.dig.ui.activity;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 顶部按钮的按下效果：可点击的按钮按下时加深背景，松开后还原
 */
class TopButtonStateCallback implements ViewEventListener {
	final SocialPostDetailActivity activity;
	final boolean isClickable;

	TopButtonStateCallback(SocialPostDetailActivity activity, boolean isClickable) {
		this.activity = activity;
		this.isClickable = isClickable;
	}

	@Override
	public void onViewShown(View view) {
		// A button built as not clickable gets no pressed shade, yet onViewHidden still clears its
		// background.
		if (isClickable) {
			view.setBackgroundColor(activity.getResources().getColor(R.color.bg_pressed));
		}
	}

	@Override
	public void onViewHidden(View view) {
		view.setBackgroundColor(Color.TRANSPARENT);
	}
}

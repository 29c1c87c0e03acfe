/*
 * The drawables are swapped on the ImageView captured at construction, not on the view passed with
 * each event, and repeated events just set the same resource again.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * 按下更多操作按钮时换成选中的图标，松开后还原
 */
class ShareButtonCallback implements ViewEventListener {
	final SocialPostDetailActivity activity;
	final ImageView icon;

	ShareButtonCallback(SocialPostDetailActivity activity, ImageView icon) {
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public void onViewShown(View view) {
		icon.setImageResource(R.drawable.icon_circle_more_selected);
	}

	@Override
	public void onViewHidden(View view) {
		icon.setImageResource(R.drawable.icon_circle_more);
	}
}

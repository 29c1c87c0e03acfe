/*
 * Gives the header's refresh label touch feedback by switching its color. The active button color
 * is used while the touch callback reports the view shown, and the default color when hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class RecommendTextColorListener implements ViewEventListener {
	final RecommendThemeLay owner;
	final TextView tvRefresh;

	RecommendTextColorListener(RecommendThemeLay owner, TextView tvRefresh) {
		this.owner = owner;
		this.tvRefresh = tvRefresh;
	}

	@Override
	public void onViewShown(View targetView) {
		// Colors come from the owner's resources; the targetView argument is not used.
		tvRefresh.setTextColor(
				owner.getResources().getColor(R.color.btn_txt_active));
	}

	@Override
	public void onViewHidden(View targetView) {
		tvRefresh.setTextColor(
				owner.getResources().getColor(R.color.btn_txt_default));
	}
}

package cn.ixletro.dig.ui.activity;

import android.view.ViewTreeObserver;

import cn.ixletro.dig.util.UiHelper;

/**
 * 布局改变
 */
class ChargeScoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final ChargeScoreActivity activity;
	
	ChargeScoreLayoutListener(ChargeScoreActivity act) {
		activity = act;
	}

	@Override
	public void onGlobalLayout() {
		// Runs on every layout pass, so the page scrolls to the bottom after each change.
		UiHelper.scrollViewToBottom(activity.scrollView);
	}
}

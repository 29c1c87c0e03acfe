package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Confirm button handler; it loads the area list again.
 */
class ChoosePerformCityConfirmListener implements View.OnClickListener {
	
	final ChoosePerformCityActivity activity;
	
	ChoosePerformCityConfirmListener(ChoosePerformCityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.initData();
	}
}

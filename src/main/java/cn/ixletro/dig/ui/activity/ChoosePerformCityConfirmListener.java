package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Confirm button handler; it leaves the selection logic to confirmSelection.
 */
class ChoosePerformCityConfirmListener implements View.OnClickListener {
	
	final ChoosePerformCityActivity activity;
	
	ChoosePerformCityConfirmListener(ChoosePerformCityActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.confirmSelection();
	}
}

/*
 * Click handler that forwards the click to the activity's onPayClick.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 支付按钮点击
 */
class ChargeScoreRefreshClickListener implements View.OnClickListener {
	
	final ChargeScoreActivity activity;

	ChargeScoreRefreshClickListener(ChargeScoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onPayClick();
	}
}

/*
 * Preset amount button: each instance holds one fixed amount and passes it to the activity's
 * setAmount when clicked.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 快捷查询金额
 */
class ChargeScoreAmountClickListener implements View.OnClickListener {

	final ChargeScoreActivity activity;
	final double amount;

	ChargeScoreAmountClickListener(ChargeScoreActivity act, double a) {
		activity = act;
		amount = a;
	}

	@Override
	public void onClick(View v) {
		activity.setAmount(amount);
	}
}

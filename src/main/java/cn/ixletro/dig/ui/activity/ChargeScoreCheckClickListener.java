/*
 * Click handler that starts the pay-info request through the activity's loadPayInfo.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 查询金额
 */
class ChargeScoreCheckClickListener implements View.OnClickListener {

	final ChargeScoreActivity activity;
	
	ChargeScoreCheckClickListener(ChargeScoreActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadPayInfo();
	}
}

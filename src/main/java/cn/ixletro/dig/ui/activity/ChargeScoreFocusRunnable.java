/*
 * Task that moves input focus to the amount field when it runs.
 */
package cn.ixletro.dig.ui.activity;

/**
 * 聚焦
 */
class ChargeScoreFocusRunnable implements Runnable {

	final ChargeScoreActivity activity;
	
	ChargeScoreFocusRunnable(ChargeScoreActivity act) {
		activity = act;
	}
	
	@Override
	public void run() {
		activity.amountInput.requestFocus();
	}
}

package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 确认
 */
class ChooseAvatarConfirmClickListener implements View.OnClickListener {

	final ChooseAvatarActivity activity;

	ChooseAvatarConfirmClickListener(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// All confirm logic is in the activity's onConfirm.
		activity.onConfirm();
	}
}

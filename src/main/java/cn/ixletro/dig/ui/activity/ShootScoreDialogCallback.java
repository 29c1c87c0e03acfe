/*
 * Cancel changes nothing, and each checkbox toggle is saved at once, whether or not the dialog is
 * confirmed afterward.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.util.StateCallback;

/**
 * 打分确认框：确定后打分，勾选"不再提醒"后以后直接打分
 */
class ShootScoreDialogCallback implements StateCallback {
	final SocialPostDetailActivity activity;

	ShootScoreDialogCallback(SocialPostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.doShoot();
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onToggle(boolean checked) {
		// Each toggle overwrites the previous choice: checking sets the "shoot_score" flag and
		// unchecking clears it.
		if (checked) {
			AppSettings.setNoRemind("shoot_score");
		} else {
			AppSettings.clearNoRemind("shoot_score");
		}
	}
}

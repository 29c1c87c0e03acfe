/*
 * Click handler that closes the choose-avatar screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * 取消
 */
class ChooseAvatarCloseClickListener implements View.OnClickListener {

	final ChooseAvatarActivity activity;

	ChooseAvatarCloseClickListener(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Back click handler that finishes AllUserSettingActivity, which returns to the screen beneath it
 * on the back stack.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Closes the settings list.
 */
class SettingsBackListener implements View.OnClickListener {

	final AllUserSettingActivity activity;

	SettingsBackListener(AllUserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

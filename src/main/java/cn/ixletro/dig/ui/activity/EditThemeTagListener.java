/*
 * Click handler that submits the theme through EditOrAddThemeActivity.submitTheme.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class EditThemeTagListener implements View.OnClickListener {
	final EditOrAddThemeActivity activity;
	EditThemeTagListener(EditOrAddThemeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.submitTheme();
	}
}

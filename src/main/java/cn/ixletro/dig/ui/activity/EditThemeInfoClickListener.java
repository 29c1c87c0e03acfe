/*
 * Click handler that submits the edited theme info through EditThemeInfoActivity.submitTheme.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class EditThemeInfoClickListener implements View.OnClickListener {
	
	final EditThemeInfoActivity activity;
	
	EditThemeInfoClickListener(EditThemeInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitTheme();
	}
}

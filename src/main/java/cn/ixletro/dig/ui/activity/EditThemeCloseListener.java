/*
 * Click handler that closes EditOrAddThemeActivity directly, whatever step it is on.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class EditThemeCloseListener implements View.OnClickListener {
	final EditOrAddThemeActivity activity;
	
	EditThemeCloseListener(EditOrAddThemeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

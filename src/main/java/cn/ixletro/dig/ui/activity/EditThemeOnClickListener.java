/*
 * Click handler that always hides the keyboard, then closes EditOrAddThemeActivity only when it is
 * on step 0 or 3; on other steps the click does nothing more.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.util.UiHelper;

class EditThemeOnClickListener implements View.OnClickListener {
	final EditOrAddThemeActivity activity;
	
	EditThemeOnClickListener(EditOrAddThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		UiHelper.hideKeyboard(activity, view);
		
		switch (activity.currentStep) {
		case 0:
		case 3:
			activity.finish();
			break;
		}
	}
}

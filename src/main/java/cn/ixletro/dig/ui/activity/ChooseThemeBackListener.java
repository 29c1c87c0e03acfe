/*
 * Click handler that asks ChooseThemeActivity to load its themes again.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class ChooseThemeBackListener implements View.OnClickListener {
	
	final ChooseThemeActivity activity;
	
	ChooseThemeBackListener(ChooseThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadThemes();
	}
}

/*
 * Closes the commend list screen on click through the activity's closePage method.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Closes the commend list.
 */
class CommendBackListener implements View.OnClickListener {

	final CommendListActivity activity;

	CommendBackListener(CommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closePage();
	}
}

package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Reloads the commend list from its first page.
 */
class CommendErrorRetryListener implements View.OnClickListener {

	final CommendListActivity activity;

	CommendErrorRetryListener(CommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadPage(true);
	}
}

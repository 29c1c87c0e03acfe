package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.OnRefreshListener;

/**
 * Pulling down reloads the commend list; reaching its end loads the next page.
 */
class CommendRefreshTimeListener implements OnRefreshListener {

	final CommendListActivity activity;

	CommendRefreshTimeListener(CommendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeadStateChanged(int refreshType) {
		if (refreshType == 1) {
			activity.loadPage(true);
		} else if (refreshType == 2) {
			activity.loadPage(false);
		}
	}
}

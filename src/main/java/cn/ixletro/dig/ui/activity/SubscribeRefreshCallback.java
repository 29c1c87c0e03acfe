package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A click on the failure page loads the tags again.
 */
class SubscribeRefreshCallback implements View.OnClickListener {

	final SubscribeCenterActivity activity;

	SubscribeRefreshCallback(SubscribeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTags();
	}
}

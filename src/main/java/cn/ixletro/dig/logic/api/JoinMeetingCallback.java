/*
 * Wraps a caller's DataListener for the join-meeting request. Start and failure events pass
 * straight through. On success it first calls StatTracker.recordMeetingGiveScore, but only while
 * the activity is still alive, and then forwards the success.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;

import cn.ixletro.dig.logic.action.StatTracker;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class JoinMeetingCallback implements DataListener {
	final Activity activity;
	final DataListener callback;
	
	JoinMeetingCallback(Activity activity, DataListener callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void onFail(DataFail fail) {
		if (callback != null) {
			callback.onFail(fail);
		}
	}

	@Override
	public void onStart() {
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Skips the stat when the activity is null or finishing; the caller's onSuccess still runs
		// either way.
		if (activity != null && !activity.isFinishing()) {
			StatTracker.recordMeetingGiveScore(activity);
		}
		if (callback != null) {
			callback.onSuccess(success);
		}
	}

}

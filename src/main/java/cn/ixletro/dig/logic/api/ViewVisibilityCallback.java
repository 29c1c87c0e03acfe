/*
 * Drives the visibility of an unread badge from the reminder-count response. The badge is hidden
 * when the request starts. It is shown on success only if there is unread news, or, when
 * checkScore is set, unread score messages.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.view.View;

import cn.ixletro.dig.data.model.NewsTimeDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ViewVisibilityCallback implements DataListener {
	final Activity activity;
	final View view;
	final boolean checkScore;
	
	ViewVisibilityCallback(Activity activity, View view, boolean checkScore) {
		this.activity = activity;
		this.view = view;
		this.checkScore = checkScore;
	}
	
	@Override
	public void onFail(DataFail fail) {
	}

	@Override
	public void onStart() {
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// A finishing activity is not touched, so the view keeps its hidden state.
		if (activity.isFinishing()) return;
		if (success.data != null && success.data instanceof NewsTimeDetail) {
			NewsTimeDetail td = (NewsTimeDetail) success.data;
			// For example, with no unread news but score messages pending, the badge shows only
			// when checkScore is true.
			view.setVisibility(td.hasUnreadNews() || (checkScore && td.hasScoreMsgNews()) ? View.VISIBLE : View.INVISIBLE);
		}
	}

}

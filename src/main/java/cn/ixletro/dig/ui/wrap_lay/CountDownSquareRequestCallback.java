package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.data.model.SystemDate;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Handles a server-time request for a CountDownSquareLay and hands the returned timestamp to its
 * refresh. A failed request changes nothing.
 */
class CountDownSquareRequestCallback implements DataListener {

	CountDownSquareRequestCallback(CountDownSquareLay lay) {
		this.lay = lay;
	}

	@Override
	public void onFail(DataFail fail) {
	}

	@Override
	public void onStart() {
		// The layout stays hidden for the request while elapsedSeconds holds -1.
		if (lay.elapsedSeconds == -1)
			lay.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(DataSuccess success) {
		// Replies are dropped unless shouldContinue is true and the data is a SystemDate.
		if (lay.shouldContinue() && success.data != null
				&& (success.data instanceof SystemDate)) {
			SystemDate date = (SystemDate) success.data;
			lay.refresh(date.sysTimeStamp);
		}
	}

	final CountDownSquareLay lay;
}

/*
 * Shows the result of an attention request, started by UserOperHolder.doAttention, as a toast;
 * onStart does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class AttentionCallback implements DataListener {

    final UserOperHolder holder;

    AttentionCallback(UserOperHolder holder) {
        this.holder = holder;
    }

	@Override
	public void onStart() {
	}

	@Override
	public void onFail(DataFail fail) {
		// The adapter's context is cast to Activity, so the adapter must be built with one; once
		// that Activity is finishing, no toast is shown.
		if (!((Activity) holder.adapter.context).isFinishing()) {
			Result.toastMsgByErrorCode(fail);
        }
	}

	@Override
	public void onSuccess(DataSuccess data) {
		if (!((Activity) holder.adapter.context).isFinishing()) {
			Result.toastMsgBySuccess(data);
        }
	}
}

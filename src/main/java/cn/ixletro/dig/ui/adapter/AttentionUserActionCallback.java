/*
 * Receives the result of a follow request started from an AttentionUserViewHolder and toasts the
 * success or error message, skipping it while the holder's Activity is finishing; it leaves the
 * user's follow flag unchanged.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class AttentionUserActionCallback implements DataListener {
    final AttentionUserViewHolder holder;

    AttentionUserActionCallback(AttentionUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        // The adapter's context has to be an Activity, or this cast throws.
        if (!((Activity) holder.adapter.context).isFinishing()) {
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!((Activity) holder.adapter.context).isFinishing()) {
            Result.toastMsgBySuccess(success);
        }
    }
}

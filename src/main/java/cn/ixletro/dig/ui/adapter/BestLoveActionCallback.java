/*
 * Receives the result of a follow request from a BestLoveViewHolder and toasts the success or
 * error message, but only while the holder's Activity is not finishing; the BestLove's follow flag
 * is left unchanged.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class BestLoveActionCallback implements DataListener {
    final BestLoveViewHolder holder;

    BestLoveActionCallback(BestLoveViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        // Requires the adapter's context to be an Activity.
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

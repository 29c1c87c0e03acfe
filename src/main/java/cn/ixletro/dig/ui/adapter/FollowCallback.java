/*
 * Hands the outcome of a follow request to Result.toastMsgByErrorCode on failure or
 * Result.toastMsgBySuccess on success, but only while the adapter's Activity is not finishing; the
 * start event is ignored.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class FollowCallback implements DataListener {
    final AttentionUserHolder holder;

    FollowCallback(AttentionUserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail error) {
        if (!((Activity) holder.adapter.context).isFinishing())
            Result.toastMsgByErrorCode(error);
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) holder.adapter.context).isFinishing())
            Result.toastMsgBySuccess(result);
    }
}

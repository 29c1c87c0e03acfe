/*
 * Tracks a private message send. The start shows the loading view and sets sending, and either
 * outcome hides it and clears the flag before the toast. Only a success clears the input, so the
 * text remains after a failure.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SendMsgCallback implements DataListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    SendMsgCallback(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // This runs without an isFinishing check, unlike the other two callbacks.
        activity.showLoading(null);
        activity.sending = true;
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.sending = false;

            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.sending = false;

            Result.toastMsgBySuccess(success);
            activity.clearInput();
        }
    }
}

/*
 * Drives the ticket order page's payment request. The submit button is disabled and a loading
 * dialog shown while the request runs, and both are restored on either outcome. A PayInfo result
 * that reports valid data toasts the server message and starts payment. Any other result toasts a
 * generic error with code -1.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.PayInfo;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class TicketOrderPayCallback implements DataListener {
    final TicketOrderActivity activity;

    TicketOrderPayCallback(TicketOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
        // Disabling the button keeps a second tap from sending another pay request before this one
        // answers.
        activity.submitButton.setEnabled(false);
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.submitButton.setEnabled(true);
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.submitButton.setEnabled(true);
            if (success.data != null && success.data instanceof PayInfo) {
                PayInfo payInfo = (PayInfo) success.data;
                if (payInfo.isDataValid()) {
                    Result.toastMsgBySuccess(success);
                    activity.startPay(payInfo);
                    return;
                }
            }
            Result.toastMsgByErrorCode(-1, "");
        }
    }
}

/*
 * Quiet variant of the password callback for ForgetPwdActivity: it shows no loading overlay and
 * does nothing on success, and an error only shows a toast by its code, skipped if the activity is
 * finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;

class ForgetPwdSilentCallback implements ResultListener {
    final ForgetPwdActivity activity;

    ForgetPwdSilentCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(errorCode, errorMsg);
        }
    }

    @Override
    public void onStart() {
    }
}

/*
 * Result handler for RegisterPhoneLay that only reports errors: it shows a toast built from the
 * error code and message unless the Activity behind context is finishing. Start and success do
 * nothing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;

class RegisterPhoneCallback implements ResultListener {
    final RegisterPhoneLay phoneLay;
    RegisterPhoneCallback(RegisterPhoneLay phoneLay) {
        this.phoneLay = phoneLay;
    }
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int err_code, String err_msg) {
        if (!((Activity) phoneLay.context).isFinishing()) {
            Result.toastMsgByErrorCode(err_code, err_msg);
        }
    }

    @Override
    public void onStart() {
    }
}

/*
 * Tracks phone-code verification for RegisterActivity: a verifying message shows as loading on
 * start, errors hide it and toast the error code, and success toasts and calls retryRegister.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

class RegisterCallback implements ResultListener {

    final RegisterActivity owner;

    RegisterCallback(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if(!owner.isFinishing()) {
            UiHelper.showToastRes(R.string.phone_verification_success, true);
            // The loading view is not hidden on this path before retryRegister runs.
            owner.retryRegister();
        }
    }

    @Override
    public void onError(int errorcode, String msg) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgByErrorCode(errorcode, msg);
        }
    }

    @Override
    public void onStart() {
        owner.showLoading(owner.getString(R.string.verifying_code));
    }

}

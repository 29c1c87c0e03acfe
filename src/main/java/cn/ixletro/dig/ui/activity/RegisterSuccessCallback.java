/*
 * Drives account creation for RegisterActivity. onStart runs handleBackPressed and shows a
 * creating-account loading message. Success hides the loading message, finishes the login
 * activity, checks the nickname, and toasts login success before finishing. An error only hides
 * loading and toasts.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.util.UiHelper;

class RegisterSuccessCallback implements ResultListener {

    final RegisterActivity owner;

    RegisterSuccessCallback(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            ActivityRouter.getInstance().finishLoginActivity();
            UserSession.getInstance().checkNickName();
            UiHelper.showToastRes(R.string.login_success, true);
            owner.finish();
        }
    }

    @Override
    public void onError(int errorcode, String msg) {
        // The activity is not finished on error, unlike in onSuccess.
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgByErrorCode(errorcode, msg);
        }
    }

    @Override
    public void onStart() {
        if (!owner.isFinishing()) {
            owner.handleBackPressed();
            owner.showLoading(owner.getString(R.string.creating_account));
        }
    }
}

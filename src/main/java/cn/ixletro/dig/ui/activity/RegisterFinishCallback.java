/*
 * Closes registration for RegisterActivity whatever the outcome. Success hides loading, finishes
 * the login activity through ActivityRouter and checks the nickname via UserSession; an error
 * hides loading and toasts. Both paths then finish the activity, and onStart does nothing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.logic.UserSession;

class RegisterFinishCallback implements ResultListener {

    final RegisterActivity owner;

    RegisterFinishCallback(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            ActivityRouter.getInstance().finishLoginActivity();
            UserSession.getInstance().checkNickName();
            owner.finish();
        }
    }

    @Override
    public void onError(int errorcode, String msg) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgByErrorCode(errorcode, msg);
            owner.finish();
        }
    }

    @Override
    public void onStart() {
    }
}

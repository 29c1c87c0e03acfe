package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.UiHelper;

/**
 * Handles the login result on screen.
 */
class LoginResultCallback implements ResultListener {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            UiHelper.showToastRes(R.string.login_success, true);
            UserSession session = UserSession.getInstance();
            // checkNickName opens the nickname screen when the name is missing; otherwise the page
            // the login gate held opens, or the hot posts when none was held. The activity
            // finishes in every case.
            if (!session.checkNickName()) {
                if (activity.getIntent().hasExtra("desClass")) {
                    ActivityRouter.getInstance().openDestination(activity);
                } else {
                    activity.showLoginDialog();
                }
            }
            activity.finish();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(errorCode, msg);
        }
    }

    @Override
    public void onStart() {
        if (!activity.isFinishing()) {
            activity.hideKeyboard();
            activity.showLoading(activity.getString(R.string.login));
        }
    }
}

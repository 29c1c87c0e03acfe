/*
 * Wraps the password request for ForgetPwdActivity in a loading overlay. onStart hides the
 * keyboard and shows the loading text; a success hides the overlay, shows a toast and closes the
 * screen; an error hides the overlay and shows a toast chosen by error code.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

/** 修改密码请求回调 */
class ForgetPwdCallback implements ResultListener {
    final ForgetPwdActivity activity;

    ForgetPwdCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Both result paths are skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.hideLoading();
            UiHelper.showToastRes(R.string.change_password_success, true);
            activity.finish();
        }

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(errorCode, errorMsg);
        }
    }

    @Override
    public void onStart() {
        activity.hideKeyboard();
        activity.showLoading(activity.getString(R.string.loading));
    }
}

/*
 * Result listener for a password change. onStart hides the keyboard from the old-password field
 * and shows a loading message. A success toasts and finishes the activity, and an error toasts the
 * code and message. Both results first hide loading, unless the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

class ModifyPwdCallback implements ResultListener {
    final ModifyPwdActivity activity;

    ModifyPwdCallback(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            UiHelper.showToastRes(R.string.modify_success, true);
            activity.finish();
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(errCode, errMsg);
        }
    }

    @Override
    public void onStart() {
        UiHelper.hideKeyboard(activity, activity.oldPwdEdit);
        activity.showLoading(activity.getString(R.string.hint_change_pwd));
    }
}

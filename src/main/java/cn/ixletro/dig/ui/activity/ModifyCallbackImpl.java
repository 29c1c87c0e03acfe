package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

/**
 * Reports the nickname request of UserSetActivity. Success marks the user as changed and leaves
 * through exitOrWarn; an error keeps the screen open.
 */
class ModifyCallbackImpl implements ResultListener {

    final UserSetActivity activity;

    ModifyCallbackImpl(UserSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
            activity.avatarChanged = true;
            activity.hideLoading();
            UiHelper.showToastRes(R.string.modify_success, true);
            activity.exitOrWarn();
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
        activity.showLoading(activity.getString(R.string.loading));
    }
}

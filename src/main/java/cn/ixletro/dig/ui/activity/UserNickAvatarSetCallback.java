/*
 * Follows the nickname and avatar update for UserNickAvatarSetActivity. onStart shows the loading
 * dialog. onSuccess sets avatarUpdated, hides loading, shows a toast and calls confirmExit.
 * onError hides loading and toasts the error code and message. Both result callbacks are skipped
 * once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.StatManager;
import cn.ixletro.dig.logic.api.ResultListener;
import cn.ixletro.dig.util.UiHelper;

class UserNickAvatarSetCallback implements ResultListener {

    final UserNickAvatarSetActivity activity;


    UserNickAvatarSetCallback(UserNickAvatarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishing()) {
            activity.avatarUpdated = true;
            activity.hideLoading();
            UiHelper.showToastRes(R.string.toast_version_newly, true);
            // The nickname-change statistic is recorded only when onlyModifyName is set.
            if (activity.onlyModifyName) {
                StatManager.getInstance().recordChangeNickName();
            }
            activity.confirmExit();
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
        activity.showLoading(activity.getString(R.string.dialog_message_registing));
    }
}

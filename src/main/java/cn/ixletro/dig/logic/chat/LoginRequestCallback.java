/*
 * Handles the server's gag-status reply for a room the user wants to enter. A gagged user or a
 * failed status lookup dismisses the loading dialog and shows a message; otherwise chat login and
 * group join start. Nothing is shown once the activity is finishing.
 */
package cn.ixletro.dig.logic.chat;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.GagStatusListener;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.util.UiHelper;

class LoginRequestCallback implements GagStatusListener {
    final ChatHelper chatHelper;
    final Activity activity;
    final String hxId;
    final String groupName;
    final int requestCode;

    LoginRequestCallback(ChatHelper chatHelper, Activity activity, String hxId, String groupName, int requestCode) {
        this.chatHelper = chatHelper;
        this.activity = activity;
        this.hxId = hxId;
        this.groupName = groupName;
        this.requestCode = requestCode;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(activity);
    }

    @Override
    public void onError(DataFail dataFail) {
        if (!activity.isFinishing()) {
            UiHelper.dismissLoading(activity);
            // Result maps the DataFail error to a toast message.
            Result.toastMsgByErrorCode(dataFail);
        }
    }

    @Override
    public void onGagStatus(boolean isGaged, boolean getStatusError) {
        if (!activity.isFinishing()) {
            if (isGaged) {
                UiHelper.dismissLoading(activity);
                UiHelper.showMessageRes(R.string.no_talk_content);
            } else {
                if (getStatusError) {
                    UiHelper.dismissLoading(activity);
                    UiHelper.showMessageRes(R.string.no_talk_get_status_fail);
                } else {
                    chatHelper.loginAndJoinGroup(activity, hxId, groupName, requestCode);
                }
            }
        }

    }
}

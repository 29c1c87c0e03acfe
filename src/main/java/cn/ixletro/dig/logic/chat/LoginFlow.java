/*
 * Carries one room entry from chat login to group join. It holds the room's activity, id, name and
 * request code, and receives LoginListener callbacks from loginChat. On success it starts
 * GroupJoinThread, and it turns each reported result into a LoginResultRunnable run on the
 * activity's UI thread.
 */
package cn.ixletro.dig.logic.chat;

import android.app.Activity;

import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

class LoginFlow implements LoginListener {
    final ChatHelper chatHelper;
    final String hxId;
    final Activity activity;
    final String groupName;
    final int requestCode;

    LoginFlow(ChatHelper chatHelper, String hxId, Activity activity, String groupName, int requestCode) {
        this.chatHelper = chatHelper;
        this.hxId = hxId;
        this.activity = activity;
        this.groupName = groupName;
        this.requestCode = requestCode;
    }

    //在主线程通知登录结果
    final void notifyLoginResult(final boolean success) {
        // A finishing activity gets no result, so neither the loading dialog nor the failure
        // message is touched.
        if (!activity.isFinishing()) {
            activity.runOnUiThread(new LoginResultRunnable(this, success));
        }
    }

    @Override
    public void onLoginStart() {
        //NotUseCallback
    }

    @Override
    public void onLoginError(int errorCode, String message) {
        DebugLog.traceFormat("hx login failed error code = %s, msg = %s", errorCode, message);
        notifyLoginResult(false);
    }

    @Override
    public void onLoginSuccess() {
        //加群组
        new GroupJoinThread(this).start();
    }

    @Override
    public void onLoginWaiting() {
        // Called just before the SDK login request; resets the activity's dialog message while the
        // login runs.
        UiHelper.clearDialogMessage(activity);
    }
}

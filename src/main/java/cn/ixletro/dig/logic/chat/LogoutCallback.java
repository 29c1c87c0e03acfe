/*
 * Wraps a caller's logout callback for ChatHelper.logout: progress and success are forwarded when
 * a callback is present, and a successful logout also sends the app's logout broadcast.
 */
package cn.ixletro.dig.logic.chat;

import cn.ixletro.dig.ui.JoyApp;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
    final ChatHelper chatHelper;
    final EMCallBack callback;

    LogoutCallback(ChatHelper chatHelper, EMCallBack callback) {
        this.chatHelper = chatHelper;
        this.callback = callback;
    }

    @Override
    public void onError(int arg0, String arg1) {
        //No notify Error
    }

    @Override
    public void onProgress(int arg0, String arg1) {
        if (null != callback) {
            callback.onProgress(arg0, arg1);
        }
    }

    @Override
    public void onSuccess() {
        if (null != callback) {
            callback.onSuccess();
        }

        // Sent after the caller's callback runs, and also when no callback was given.
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_LOGOUT", null);
    }

}

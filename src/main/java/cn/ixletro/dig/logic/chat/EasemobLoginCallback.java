/*
 * Receives the chat SDK's login result for loginChat and passes it on to an optional
 * LoginListener. On success it stores the credentials on the app's helper and loads groups and
 * conversations. It then marks the SDK as initialised, tells the listener and broadcasts the
 * login; failures reach the listener as an error code and message.
 */
package cn.ixletro.dig.logic.chat;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class EasemobLoginCallback implements EMCallBack {
    final ChatHelper chatHelper;
    final String hxId;
    final String password;
    final LoginListener listener;

    EasemobLoginCallback(ChatHelper chatHelper, String hxId, String password, LoginListener listener) {
        this.chatHelper = chatHelper;
        this.hxId = hxId;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        if (null != listener) {
            listener.onLoginError(i, s);
        }
    }

    @Override
    public void onProgress(int i, String s) {
        //No Notify
    }

    @Override
    public void onSuccess() {
        // The credentials are stored on the helper held by JoyApp, not on the chatHelper field.
        JoyApp.getInstance().chatHelper.setHXId(hxId);
        JoyApp.getInstance().chatHelper.setPassword(password);
        // If loading groups or conversations throws, the session is logged out and the listener
        // gets code -1 with "load data failed"; no login broadcast is sent.
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
        } catch (Exception e) {
            e.printStackTrace();
            JoyApp.getInstance().chatHelper.logout(null);
            if (null != listener) {
                listener.onLoginError(-1, "load data failed");
            }
            return;
        }

        // A failed nickname update is only logged; the login still counts as successful.
        if (!EMChatManager.getInstance().updateCurrentUserNick(hxId)) {
            DebugLog.traceMessage("update current user nick fail");
        }

        // setAppInited runs before the listener is told and before the login broadcast.
        EMChat.getInstance().setAppInited();
        if (null != listener) {
            listener.onLoginSuccess();
        }

        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_LOGIN", null);
    }
}

/*
 * Ties the app to the chat SDK helper: it supplies the app's model and notifier, adds
 * ChatEventListener after the base listeners, and runs the chat login. Entering a room goes
 * through requestLogin, a server gag check in LoginRequestCallback, and then loginAndJoinGroup.
 * From there loginChat hands the SDK result to EasemobLoginCallback, which drives a LoginFlow that
 * joins the group. Logout, connection conflicts and account removal each end in an app broadcast;
 * the latter two also log out with no caller callback.
 */
package cn.ixletro.dig.logic.chat;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.GroupChatApi;
import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

public class ChatHelper extends HXSDKHelper {
    /**
     * Set in registerEventListener2 and stays null until initListener has run.
     */
    protected EMEventListener eventListener = null;

    //登录
    final void loginAndJoinGroup(Activity activity, String hxId, String hxName, int level) {

        // The room's display name and level become the flow's group name and request code, which
        // are used when the group chat page is opened.
        LoginFlow flow = new LoginFlow(this, hxId, activity, hxName, level);

        loginChat(flow);
    }

    /**
     * @return 返回未读消息数量
     */
    public int getUnreadCount(final String hxId) {
        // Stays 0 when chat is not logged in, when hxId is null or empty, or when the chat manager
        // has no conversation for that id.
        int count = 0;
        if (isLogined() && !TextUtils.isEmpty(hxId)) {
            EMConversation conversation = EMChatManager.getInstance().getConversation(hxId);
            if (null != conversation) {
                count = conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    ///广播
    protected void registerEventListener2() {
        eventListener = new ChatEventListener(this);
        EMChatManager.getInstance().registerEventListener(eventListener);
    }


    /**
     * 进聊天室页面直接使用
     */
    public void requestLogin(Activity activity, String hxId, String hxName, int level) {

        if (TextUtils.isEmpty(hxId)) {//没有聊天室ID,直接返回
            return;
        }

        // When requireLogin returns false, nothing further happens in this class.
        if (!UserSession.getInstance().requireLogin()) {
            return;
        }

        GroupChatApi api = new GroupChatApi();
        LoginRequestCallback callback = new LoginRequestCallback(this, activity, hxId, hxName, level);
        // The gag check runs first; LoginRequestCallback starts the chat login only when the user
        // is not gagged and the status lookup did not fail.
        api.checkUserGag(hxId, callback);
    }


    //做一个登陆流程
    public void loginChat(LoginListener listener) {
        UserSession userSession = UserSession.getInstance();
        // There are three outcomes. With no app session, onLoginStart is reported and the method
        // stops. With an existing chat login, onLoginSuccess is reported at once. Otherwise
        // onLoginWaiting is sent and the SDK login runs asynchronously.
        if (!userSession.isLoggedIn()) {
            if (null != listener) {
                listener.onLoginStart();
            }
            return;
        }

        if (isLogined()) {
            if (null != listener) {
                listener.onLoginSuccess();
            }
            return;
        }

        // The chat id is the app user's id and the password is read from app settings;
        // EasemobLoginCallback stores both on the helper only after the SDK login succeeds.
        final String hxId = UserSession.getInstance().getUser().id;
        final String password = AppSettings.getValue("EASEMOB_APPKEY");

        if (null != listener) {
            listener.onLoginWaiting();
        }

        EMChatManager.getInstance().login(hxId, password, new EasemobLoginCallback(this, hxId, password, listener));


    }

    public ChatModel getChatModel() {
        // Returns the base model cast to ChatModel, the type that createModel below builds.
        return (ChatModel) hxModel;
    }

    @Override
    protected HXSDKModel createModel() {
        return new ChatModel(appContext);
    }

    @Override
    public HXNotifier createNotifier() {
        return new ChatNotifier(this);
    }


    @Override
    public HXSDKModel getModel() {
        return this.getChatModel();
    }

    @Override
    protected void initHXOptions() {
        super.initHXOptions();
    }

    @Override
    protected void initListener() {
        // The base listeners are set up first, then ChatEventListener is added for message and
        // command events.
        super.initListener();
        registerEventListener2();
    }

    @Override
    public void logout(EMCallBack callBack) {
        // Wrapping the caller's callback lets LogoutCallback send the logout broadcast on success
        // whatever callback was passed, including null.
        super.logout(new LogoutCallback(this, callBack));
    }

    @Override
    protected void onConnectionConflict() {
        DebugLog.traceMessage("hx onConnection conflict");
        // The conflict broadcast goes out before logout starts, so receivers hear of it whatever
        // the logout outcome.
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_CONNECT_CONFLICT", null);
        logout(null);
    }

    @Override
    protected void onCurrentAccountRemoved() {
        DebugLog.traceMessage("hx onCurrentAccountRemoved");
        JoyApp.getInstance().sendBroadcastAction("cn.ixletro.dig.action.HUANXIN_ACCOUNT_REMOVED", null);
        logout(null);
    }
}

// Stand-in for the Easemob demo applib: the app-wide chat helper that sets the chat SDK up.
package com.easemob.applib.controller;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * The one helper of the app: the last one made is getInstance(). onInit makes the model and the
 * notifier and registers the listeners, once.
 */
public abstract class HXSDKHelper {

    private static HXSDKHelper me;

    protected Context appContext;
    protected HXSDKModel hxModel;

    private HXNotifier notifier;
    private boolean sdkInited;
    private String hxId;
    private String password;

    public HXSDKHelper() {
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    /**
     * Sets the helper up for the app; a second call does nothing. Always true.
     */
    public synchronized boolean onInit(Context context) {
        if (!sdkInited) {
            appContext = context;
            hxModel = createModel();
            notifier = createNotifier();
            notifier.init(appContext);
            initHXOptions();
            initListener();
            sdkInited = true;
        }
        return true;
    }

    public HXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    /**
     * True while a chat user is logged in.
     */
    public boolean isLogined() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    public void setHXId(String hxId) {
        this.hxId = hxId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Logs the chat user out and forgets the id and password.
     */
    public void logout(EMCallBack callback) {
        hxId = null;
        password = null;
        EMChatManager.getInstance().logout(callback);
    }

    protected abstract HXSDKModel createModel();

    protected HXNotifier createNotifier() {
        return new HXNotifier();
    }

    protected void initHXOptions() {
    }

    /**
     * Hands every received new message to the notifier.
     */
    protected void initListener() {
        EMChatManager.getInstance().registerEventListener(new EMEventListener() {
            @Override
            public void onEvent(EMNotifierEvent event) {
                EMMessage message = (EMMessage) event.getData();
                if (message != null && message.direct == EMMessage.Direct.RECEIVE) {
                    notifier.onNewMsg(message);
                }
            }
        }, new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
    }

    /**
     * Called when the user logs in elsewhere; with no server, nothing raises it here.
     */
    protected abstract void onConnectionConflict();

    /**
     * Called when the user's chat account is deleted; with no server, nothing raises it here.
     */
    protected abstract void onCurrentAccountRemoved();
}

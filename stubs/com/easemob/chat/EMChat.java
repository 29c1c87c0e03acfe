// Stand-in for the Easemob chat SDK: the SDK's global switch.
package com.easemob.chat;

public class EMChat {

    private static final EMChat instance = new EMChat();

    private volatile boolean appInited;

    public static EMChat getInstance() {
        return instance;
    }

    /**
     * Marks the app ready for chat events. Incoming messages held back until now are announced.
     */
    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().announceHeldMessages();
    }

    boolean isAppInited() {
        return appInited;
    }
}

// Stand-in for the Easemob chat SDK: the chat manager, an in-memory store of conversations.
package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Logs a user in, keeps conversations in memory and tells the registered listeners of new
 * messages. There is no server: a sent message succeeds at once, and an incoming one comes
 * through deliverIncoming. Callbacks run on the calling thread.
 */
public class EMChatManager {

    /** How many of a conversation's newest messages a fresh load keeps loaded. */
    private static final int LOADED_ON_START = 20;

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> listeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMMessage> heldMessages = new ArrayList<EMMessage>();
    private String currentUser;
    private String currentNick;

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Any user name with any password logs in; an empty user name fails.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError(-1, "empty username");
            }
            return;
        }
        synchronized (this) {
            currentUser = username;
            currentNick = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            currentNick = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The logged-in user, or null.
     */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * The conversation with a user or group, made on first use. A null id gives null.
     */
    public synchronized EMConversation getConversation(String id) {
        if (id == null) {
            return null;
        }
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * Listens to every event kind.
     */
    public synchronized void registerEventListener(EMEventListener listener) {
        listeners.put(listener, EnumSet.allOf(EMNotifierEvent.Event.class));
    }

    /**
     * Listens to the given event kinds only; registering again replaces them.
     */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        Set<EMNotifierEvent.Event> kinds = EnumSet.noneOf(EMNotifierEvent.Event.class);
        kinds.addAll(Arrays.asList(events));
        listeners.put(listener, kinds);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * A message is silent when its attribute "em_ignore_notification" is "true".
     */
    public boolean isSlientMessage(EMMessage message) {
        return "true".equals(message.getStringAttribute("em_ignore_notification", null));
    }

    /**
     * Loads the conversations afresh: each keeps only its newest messages loaded.
     */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.keepNewestLoaded(LOADED_ON_START);
        }
    }

    /**
     * Sets the logged-in user's nickname; false when nobody is logged in.
     */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentNick = nick;
        return true;
    }

    /**
     * Puts the message in its conversation, marks it SUCCESS, calls onSuccess and announces it
     * as EventNewMessage. Logged out or without a receiver, it is marked FAIL and onError is
     * called.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        String user = getCurrentUser();
        if (user == null || message.getTo() == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) {
                callback.onError(-1, user == null ? "not logged in" : "no receiver");
            }
            return;
        }
        message.status = EMMessage.Status.INPROGRESS;
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.direct = EMMessage.Direct.SEND;
        getConversation(message.getTo()).addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) {
            callback.onSuccess();
        }
        announce(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
    }

    /**
     * Test hook: a message arrives from another user. It is marked received and unread, stored
     * in its conversation (the group's for a group message, the sender's otherwise) and
     * announced as EventNewMessage, or held until EMChat.setAppInited.
     */
    public static void deliverIncoming(String from, EMMessage message) {
        message.setFrom(from);
        message.setMsgTime(System.currentTimeMillis());
        message.direct = EMMessage.Direct.RECEIVE;
        message.status = EMMessage.Status.SUCCESS;
        message.unread = true;
        String conversationId = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : from;
        instance.getConversation(conversationId).addMessage(message);
        synchronized (instance) {
            if (!EMChat.getInstance().isAppInited()) {
                instance.heldMessages.add(message);
                return;
            }
        }
        instance.announce(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
    }

    void announceHeldMessages() {
        List<EMMessage> held;
        synchronized (this) {
            held = new ArrayList<EMMessage>(heldMessages);
            heldMessages.clear();
        }
        for (EMMessage message : held) {
            announce(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
        }
    }

    private void announce(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}

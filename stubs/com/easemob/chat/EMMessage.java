// Stand-in for the Easemob chat SDK: a chat message held in memory.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message, its body, its string attributes and where it goes. Ids are unique in the process.
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat,
        GroupChat
    }

    public enum Status {
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    private static final AtomicLong sequence = new AtomicLong();

    public Status status = Status.CREATE;
    public Direct direct = Direct.SEND;

    private final Type type;
    private final String msgId;
    private final Map<String, String> attributes = new HashMap<String, String>();
    private ChatType chatType = ChatType.Chat;
    private TextMessageBody body;
    private String from;
    private String to;
    private long msgTime;
    boolean unread;

    private EMMessage(Type type) {
        this.type = type;
        this.msgTime = System.currentTimeMillis();
        this.msgId = msgTime + "-" + sequence.incrementAndGet();
    }

    /**
     * A message from the logged-in user, status CREATE until it is sent.
     */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /**
     * Throws when the message has no such attribute.
     */
    public synchronized String getStringAttribute(String name) throws EaseMobException {
        if (!attributes.containsKey(name)) {
            throw new EaseMobException("attribute " + name + " not found");
        }
        return attributes.get(name);
    }

    public synchronized String getStringAttribute(String name, String defaultValue) {
        return attributes.containsKey(name) ? attributes.get(name) : defaultValue;
    }

    /**
     * Sets the receiver: a user id, or the group id of a group message.
     */
    public void setReceipt(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", " + direct + ", " + status + ", body:"
                + (body == null ? null : body.getMessage()) + "}";
    }
}

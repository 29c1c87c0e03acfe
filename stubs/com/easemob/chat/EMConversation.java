// Stand-in for the Easemob chat SDK: one conversation's messages in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * All messages of a user or group conversation, oldest first. Only the newest ones are "loaded"
 * (what getAllMessages shows); loadMoreGroupMsgFromDB brings older ones in, as from a database.
 */
public class EMConversation {

    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    /** Index in messages of the oldest loaded message. */
    private int loadedFrom;

    /**
     * Counts the unread messages of the whole conversation, loaded or not.
     */
    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /**
     * A copy of the loaded messages, oldest first.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(loadedFrom, messages.size()));
    }

    /**
     * The loaded message at this position; reading it marks it read.
     */
    public synchronized EMMessage getMessage(int position) {
        EMMessage message = messages.get(loadedFrom + position);
        message.unread = false;
        return message;
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Appends the message unless a message with its id is already here.
     */
    public synchronized void addMessage(EMMessage message) {
        for (EMMessage held : messages) {
            if (held.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }

    /**
     * Loads up to pageSize messages older than the given one and returns them, oldest first. An
     * unknown id gives an empty list.
     */
    public synchronized List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        int start = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) {
                start = i;
                break;
            }
        }
        List<EMMessage> older = new ArrayList<EMMessage>();
        if (start > 0 && pageSize > 0) {
            int from = Math.max(0, start - pageSize);
            older.addAll(messages.subList(from, start));
            loadedFrom = Math.min(loadedFrom, from);
        }
        return older;
    }

    public synchronized void resetUnreadMsgCount() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /**
     * Leaves only the newest messages loaded, as a fresh load from the database does.
     */
    synchronized void keepNewestLoaded(int count) {
        loadedFrom = Math.max(0, messages.size() - count);
    }
}

/*
 * Fetches the message tab's latest-news times through MessageManager.loadRemindMessages, whose
 * reply goes straight to the caller's DataListener.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;

import cn.ixletro.dig.logic.api.MessageManager;
import cn.ixletro.dig.logic.callback.DataListener;

/**
 * The message tab's latest-news times, on MessageManager's reminders (NewsTimeDetail).
 */
public class NewsTimeLogic {

    private final MessageManager messageManager = new MessageManager();

    public void requestNewsTimeDetail(Activity activity, DataListener listener) {
        messageManager.loadRemindMessages(listener);
    }
}

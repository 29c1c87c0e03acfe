package cn.ixletro.dig.util;

import android.content.Context;

/**
 * Keeps a request from being sent again while it is running: lock before sending, unlock when the
 * answer comes. Unlocking is done on the main thread, so it may be called from any thread.
 */
public class ActionLock {

    volatile boolean unlocked = true;
    private final ReadyFlagHandler handler;

    public ActionLock(Context context) {
        handler = new ReadyFlagHandler(this, context.getMainLooper());
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void lock() {
        unlocked = false;
    }

    public void unlock() {
        handler.sendEmptyMessage(1);
    }
}

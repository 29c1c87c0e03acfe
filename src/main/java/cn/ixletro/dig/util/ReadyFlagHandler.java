/*
 * Handler bound to the given Looper. It sets holder.unlocked to true when a message's what is 1
 * and ignores every other message and null.
 */
package cn.ixletro.dig.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReadyFlagHandler extends Handler {
    final ActionLock holder;

    ReadyFlagHandler(ActionLock holder, Looper loop) {
        super(loop);
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        if (null != msg) {
            switch (msg.what) {
                case 1:
                    holder.unlocked = true;
                    break;
            }
        }
    }
}

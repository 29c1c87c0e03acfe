/*
 * Makes the JPush calls that PushTagManager posts. Message 1001 sets the alias from msg.obj as a
 * String. Message 1002 sets the tags from msg.obj as a Set. Each call passes the matching
 * callback, which may post the same message again for a retry.
 */
package cn.ixletro.dig.logic.jpush;

import android.os.Handler;
import android.os.Message;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.jpush.android.api.JPushInterface;

import java.util.Set;

final class PushMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001:
                DebugLog.traceMessage("set Alias in Handler");
                JPushInterface.setAliasAndTags(JoyApp.getInstance().getApplicationContext(), (String) msg.obj,
                        null, PushTagManager.aliasCallback);
                break;

            case 1002:
                DebugLog.traceMessage("set Tag in Handler");
                JPushInterface.setAliasAndTags(JoyApp.getInstance().getApplicationContext(), null,
                        (Set<String>) msg.obj, PushTagManager.tagCallback);
                break;
            default:
                DebugLog.traceMessage("Unhandled msg: " + msg.what);
        }
    }
}

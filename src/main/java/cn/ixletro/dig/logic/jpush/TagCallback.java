/*
 * Handles JPush's answer to a tag request and updates the tagRetryCount shared through
 * PushTagManager. Success and any unrecognised code reset the count. Code 6002, which the log
 * reports as a timeout, re-posts the tag set JPush handed back as message 1002 after 60 seconds
 * while a network is connected.
 */
package cn.ixletro.dig.logic.jpush;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class TagCallback implements TagAliasCallback {


    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
            case 0:
                logs = "set tag success";
                DebugLog.traceMessage(logs);
                PushTagManager.tagRetryCount = 0;
                break;
            case 6002:
                // At most three delayed retries are made; on the next timeout the count is logged,
                // reset to zero and the tags are not sent again.
                if (PushTagManager.tagRetryCount >= 3) {
                    logs = "try set tag %s times failed!";
                    DebugLog.traceFormat(logs, PushTagManager.tagRetryCount);
                    PushTagManager.tagRetryCount = 0;
                    return;
                }

                logs = "Failed to set tag due to timeout. Try again after 60s.";
                DebugLog.traceMessage(logs);
                if (PushTagManager.isNetworkAvailable(JoyApp.getInstance().getApplicationContext())) {
                    PushTagManager.tagRetryCount++;
                    PushTagManager.messageHandler.sendMessageDelayed(
                            PushTagManager.messageHandler.obtainMessage(1002, tags),
                            1000 * 60);
                } else {
                    // Without a connection the count is reset, so a later tag update gets the full
                    // three retries.
                    PushTagManager.tagRetryCount = 0;
                    DebugLog.traceMessage("No network");
                }

                break;

            default:
                PushTagManager.tagRetryCount = 0;
                logs = "Failed set tag with errorCode = " + code;
                DebugLog.traceMessage(logs);
                break;
        }
    }
}

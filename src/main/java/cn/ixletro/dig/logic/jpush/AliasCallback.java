/*
 * Handles JPush's answer to an alias request and updates the aliasRetryCount shared through
 * PushTagManager. Success and any unrecognised code reset the count. Code 6002, which the log
 * treats as a timeout, re-posts the same alias as message 1001 after 60 seconds while a network is
 * connected.
 */
package cn.ixletro.dig.logic.jpush;

import cn.ixletro.dig.ui.JoyApp;
import cn.ixletro.dig.util.DebugLog;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {
    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
            case 0:
                logs = "set alias success";
                DebugLog.traceMessage(logs);
                PushTagManager.aliasRetryCount = 0;
                break;
            case 6002:
                // Example: the first three timeouts raise the count to 1, 2 and 3, each queuing a
                // retry; the fourth finds 3, logs it, resets to zero and stops.
                if (PushTagManager.aliasRetryCount >= 3) {
                    logs = "try set alias %s times failed!";
                    DebugLog.traceFormat(logs, PushTagManager.aliasRetryCount);
                    PushTagManager.aliasRetryCount = 0;
                    return;
                }


                logs = "Failed to set alias due to timeout. Try again after 60s.";
                DebugLog.traceMessage(logs);

                if (PushTagManager.isNetworkAvailable(JoyApp.getInstance().getApplicationContext())) {
                    PushTagManager.aliasRetryCount++;
                    PushTagManager.messageHandler.sendMessageDelayed(
                            PushTagManager.messageHandler.obtainMessage(1001, alias), 1000 * 60);
                } else {
                    // With no connection, no retry is queued and the count starts over for the
                    // next request.
                    PushTagManager.aliasRetryCount = 0;
                    DebugLog.traceMessage("No network");
                }
                break;
            default:
                PushTagManager.aliasRetryCount = 0;
                logs = "Failed set alias with errorCode = " + code;
                DebugLog.traceMessage(logs);
                break;
        }
    }
}

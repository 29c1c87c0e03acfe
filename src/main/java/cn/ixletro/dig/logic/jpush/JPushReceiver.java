/*
 * Receives JPush broadcasts, writes every intent extra to the debug log, then branches on the
 * action. Registration, custom message, notification arrival and rich push callbacks are only
 * logged. A connection change is ignored. An opened notification has its JSON extra parsed and
 * passed to ActivityRouter.routeJson. Any other action is logged as unhandled.
 */
package cn.ixletro.dig.logic.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.ixletro.dig.util.DebugLog;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    /**
     * 将所有的 intent extra 数据拼成字符串
     */
    private static String bundleToString(Bundle bundle) {
        // The notification id is stored as an int and the connection flag as a boolean, so each is
        // read with its own getter; every other key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        DebugLog.traceMessage("action = " + intent.getAction() + "/n bundle infos：/n" + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            DebugLog.traceMessage("Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            DebugLog.traceMessage("custom msg: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            DebugLog.traceMessage("notification ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            DebugLog.traceMessage("notification opened!");
            // The extra is trimmed before parsing. A JSON parse error or a routing exception is
            // caught and logged with the raw text, so the receiver returns normally.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA).trim();
            try {
                ActivityRouter.getInstance().routeJson(context, new JSONObject(extras));
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.traceFormat("extra data parse error, extra = %s",extras);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            DebugLog.traceMessage("RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

        } else {
            DebugLog.traceMessage("Unhandled intent - " + intent.getAction());
        }
    }
}

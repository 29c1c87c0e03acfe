/*
 * Receives push-service broadcasts, logs each action with a dump of its extras, and for a tapped
 * notification parses the attached JSON payload and hands it to the activity router to open a
 * page. Registration, custom-message, notification-arrival and rich-push actions are only logged.
 * Connection-change actions are ignored, and any other action is logged as unhandled. dumpBundle
 * runs before the action is inspected, so every broadcast is traced in full once.
 */
package cn.ixletro.dig.logic.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.logic.router.ActivityRouter;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	/**
	 * Writes each key on its own line. The notification id is read as an int and the connection
	 * flag as a boolean, because getString returns null for values that are not strings. Every
	 * other key is read as a string.
	 */
	private static String dumpBundle(Bundle bundle) {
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
	
	/**
	 * 传递push数据过来跳转到相应页面
	 */
	private static void startPushActivity(Context context,JSONObject jsonObject){
		// JSON that maps to no page opens nothing. The router starts the page with NEW_TASK and
		// CLEAR_TOP, as this context is not an Activity.
		ActivityRouter.getInstance().routeJson(context, jsonObject);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		DebugLog.traceMessage("[MyReceiver] action = " + intent.getAction() + "/n bundle 信息如下显示：/n" + dumpBundle(bundle));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			DebugLog.traceMessage("[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			DebugLog.traceMessage("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			DebugLog.traceMessage("[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			DebugLog.traceMessage("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			DebugLog.traceMessage("[MyReceiver] 用户点击打开了通知");
			// The extra field carries the JSON text attached to the notification, and it is
			// trimmed before parsing.
			String bundleExtra = bundle.getString(JPushInterface.EXTRA_EXTRA).trim();
			JSONObject bundleJson;
			try {
				bundleJson = new JSONObject(bundleExtra);
				// An empty object such as {} parses but has length 0, so it is logged rather than
				// routed. Malformed text reaches the catch and logs the same message.
				if(bundleJson != null && bundleJson.length() > 0){
					startPushActivity(context,bundleJson);
				}else{
					DebugLog.traceMessage("返回的附加字段为空或者格式不对");
				}
			} catch (JSONException e) {
				DebugLog.traceMessage("返回的附加字段为空或者格式不对");
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			DebugLog.traceMessage("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			
		} else {
			DebugLog.traceMessage("[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	

}

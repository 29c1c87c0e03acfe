/*
 * Hands each call from StatTracker to static methods on the class f, with no logic of its own. The
 * channel name is given only at setup, and the error call also passes a parameter map and a
 * numeric id.
 */
package cn.ixletro.dig.logic.action;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.util.ChannelManager;

import com.h.a.f;

import java.util.Map;

public class StatBridge {

    /**
     * Passes the current channel name to a_2 first, then calls f.a(false).
     */
    static void initAnalytics() {
        com.h.a.a_2.a(ChannelManager.getChannel().channelName);
        f.a(false);
    }

    static void resumePage(Activity activity) {
        f.b(activity);
    }

    static void recordEvent(Context context, String eventId) {
        f.a(context, eventId);
    }

    static void recordError(Context context, String function, Map<String, String> params, int errorId) {
        f.a(context, function, params, errorId);
    }

    static void pausePage(Activity activity) {
        f.a(activity);
    }

    static void trackActivity(Activity activity) {
        f.c(activity);
    }
}

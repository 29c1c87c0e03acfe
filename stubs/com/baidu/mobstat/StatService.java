// Stand-in for Baidu mobile stats: records each stat call in EVENTS; nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Records, oldest first: "channel:NAME", "resume:Screen", "pause:Screen" and "event:ID:LABEL",
 * Screen being the simple class name of the context.
 */
public class StatService {

    /** Test hook: the recorded stat calls. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void setAppChannel(Context context, String channel, boolean withPreference) {
        EVENTS.add("channel:" + channel);
    }

    /**
     * Logs are never sent, so the strategy changes nothing.
     */
    public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int intervalHours) {
    }

    /**
     * The stand-in writes no log.
     */
    public static void setDebugOn(boolean debugOn) {
    }

    public static void onResume(Context context) {
        EVENTS.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        EVENTS.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        EVENTS.add("event:" + eventId + ":" + label);
    }
}

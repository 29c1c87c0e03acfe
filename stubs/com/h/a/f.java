// Stand-in for the Umeng stats SDK (under the app's short name): records each stat call in EVENTS.
package com.h.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Records, oldest first: "resume:Screen", "pause:Screen", "track:Screen", "event:ID" and
 * "event:ID:{k=v, ...}:VALUE", Screen being the simple class name of the context. Nothing is
 * sent.
 */
public class f {

    /** Test hook: the recorded stat calls. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    /**
     * The stand-in writes no log.
     */
    public static void a(boolean debug) {
    }

    public static void a(Context context) {
        EVENTS.add("pause:" + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        EVENTS.add("resume:" + context.getClass().getSimpleName());
    }

    public static void c(Context context) {
        EVENTS.add("track:" + context.getClass().getSimpleName());
    }

    public static void a(Context context, String eventId) {
        EVENTS.add("event:" + eventId);
    }

    public static void a(Context context, String eventId, Map<String, String> params, int value) {
        EVENTS.add("event:" + eventId + ":" + params + ":" + value);
    }
}

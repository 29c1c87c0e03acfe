// Stand-in for the Umeng stats SDK (under the app's short name): its settings.
package com.h.a;

public class a_2 {

    /**
     * Sets the channel: recorded in f.EVENTS as "channel:NAME".
     */
    public static void a(String channel) {
        f.EVENTS.add("channel:" + channel);
    }
}

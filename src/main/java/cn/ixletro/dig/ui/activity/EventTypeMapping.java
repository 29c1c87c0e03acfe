/*
 * Fills a table once, when the class loads, that maps a notifier event's ordinal to a switch
 * number from 1 to 4; events not listed keep 0.
 */
package cn.ixletro.dig.ui.activity;

import com.easemob.EMNotifierEvent;

// Maps notifier events to the indices used when switching over them.
class EventTypeMapping {

    /**
     * Sized by the enum's constant count at run time, so every ordinal is a valid index.
     */
    static final int[] mappings = new int[EMNotifierEvent.Event.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 and the other entries still fill.
        try {
            mappings[EMNotifierEvent.Event.EventNewMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[EMNotifierEvent.Event.EventDeliveryAck.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[EMNotifierEvent.Event.EventReadAck.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[EMNotifierEvent.Event.EventOfflineMessage.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}

// Stand-in for the Easemob chat SDK: one chat event and the message it is about.
package com.easemob;

/**
 * An event kind and its data, for new messages the EMMessage itself.
 */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage,
        EventNewCMDMessage,
        EventDeliveryAck,
        EventReadAck,
        EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}

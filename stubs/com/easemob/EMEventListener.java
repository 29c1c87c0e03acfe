// Stand-in for the Easemob chat SDK: a listener the chat manager tells of chat events.
package com.easemob;

/**
 * Hears the events it was registered for with the chat manager.
 */
public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}

package com.zalmefen.view;

/**
 *  The Interface MraidViewListener.
 */
public interface MraidView$MraidViewListener  {
    /**
     * On expand event.
     */
    public boolean onExpand();
    /**
     * On expand close event.
     */
    public boolean onExpandClose();
    /**
     * On ready event.
     */
    public boolean onReady();
    /**
     * On error event.
     */
    public boolean onError();
    /**
     * Before a resized ad is closed.
     */
    public boolean onResizeCloseBefore();
    /**
     * After a resized ad is closed.
     */
    public boolean onResizeCloseAfter();
    /**
     * On event fired.
     */
    public boolean onEventFired();
    /**
     * On resize event.
     */
    public boolean onResize();
    /**
     * Handle url request.
     * @param url the URL
     */
    public void handleRequest(String url);
}

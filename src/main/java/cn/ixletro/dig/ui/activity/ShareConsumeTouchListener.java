package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes all touch events.
 */
class ShareConsumeTouchListener implements View.OnTouchListener {
    /**
     * Stops touches on this view from reaching the finishing listener or views behind it.
     */
    final ShareActivity activity;
    
    ShareConsumeTouchListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // consume event
        return true;
    }
}

/*
 * Finishes the share activity on the first touch event that reaches its view, whatever the action.
 * Returning false leaves the event unconsumed, so the view's own touch handling still runs.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that finishes the ShareActivity.
 */
class ShareFinishTouchListener implements View.OnTouchListener {
    final ShareActivity activity;
    
    ShareFinishTouchListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }
}

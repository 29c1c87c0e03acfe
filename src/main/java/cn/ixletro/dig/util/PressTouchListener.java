/*
 * Reports a view's press state to a ViewEventListener. A finger down calls onViewShown; lifting
 * the finger, a cancelled gesture or a hover exit calls onViewHidden.
 */
package cn.ixletro.dig.util;

import android.view.MotionEvent;
import android.view.View;

final class PressTouchListener implements View.OnTouchListener {

    final ViewEventListener target;

    PressTouchListener(ViewEventListener l) {
        target = l;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            target.onViewShown(view);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_HOVER_EXIT:
            target.onViewHidden(view);
            break;
        default:
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

}

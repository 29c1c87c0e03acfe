package cn.ixletro.dig.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the view the begin background while pressed and the end background afterwards. The touch
 * is not consumed.
 */
final class TouchFeedbackListener implements View.OnTouchListener {

    final View view;
    final int beginResId;
    final int endResId;

    TouchFeedbackListener(View view, int beginResId, int endResId) {
        this.view = view;
        this.beginResId = beginResId;
        this.endResId = endResId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            view.setBackgroundResource(beginResId);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            view.setBackgroundResource(endResId);
            break;
        default:
            break;
        }
        return false;
    }
}

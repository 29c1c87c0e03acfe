/*
 * Ends the intro when a finger lifts on the last page after a leftward move, judged by the change
 * in x of the latest move.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class IntroduceTouchListener implements android.view.View.OnTouchListener {

    /**
     * The change in x over the latest move. A negative value means a leftward move; for example, x
     * 300 then 250 gives minus 50.
     */
    float deltaX;
    float lastX;

    final cn.ixletro.dig.ui.activity.IntroduceActivity activity;

    IntroduceTouchListener(cn.ixletro.dig.ui.activity.IntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                deltaX = motionEvent.getX() - lastX;
                lastX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (activity.pager.getCurrentItem() == activity.pageCount - 1 && deltaX < 0) {
                    activity.finishIntroduce();
                    return true;
                }
                break;
        }
        // Returning false lets the pager still handle the touch; only the finishing case consumes
        // it.
        return false;
    }
}

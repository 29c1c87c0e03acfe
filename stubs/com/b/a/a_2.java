// Replacement for the auto-scroll pager: a support ViewPager that turns pages on a timer.
package com.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Turns to the next page every interval while started, pausing while touched or off the window.
 */
public class a_2 extends ViewPager {

    private long interval = 1500;

    private boolean borderAnimation = true;

    private boolean started;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            turnPage();
            schedule();
        }
    };

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds between two turns.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Whether the jump from the last page back to the first is animated.
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    /**
     * startAutoScroll: the first turn comes one interval from now.
     */
    public void h() {
        started = true;
        schedule();
    }

    /**
     * stopAutoScroll.
     */
    public void i() {
        started = false;
        handler.removeCallbacks(turn);
    }

    /**
     * Shows item count without animation: the first item of a looping adapter, with a full round
     * before it to go back to.
     */
    public void setCurrentItemForLoop(int count) {
        setCurrentItem(count, false);
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    private void turnPage() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (started) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                schedule();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}

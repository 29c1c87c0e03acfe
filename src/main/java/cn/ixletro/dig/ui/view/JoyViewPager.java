/*
 * Subclasses com.b.a.a_2, calls setInterval(3000L) and setBorderAnimation(false) at construction,
 * and wraps its touch handling. restartAutoScroll always calls pauseAutoScroll first. It then
 * calls h() only when count exceeds 1 and the host Activity, if the context is one, is not
 * finishing. Events reaching onInterceptTouchEvent are shown to the optional listener before the
 * superclass sees them.
 */
package cn.ixletro.dig.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class JoyViewPager extends com.b.a.a_2 {

    private TouchListener interceptListener;

    public JoyViewPager(Context context) {
        super(context);
        init(context);
    }

    public JoyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setInterval(3000L);
        setBorderAnimation(false);
    }

    public void restartAutoScroll(int count) {
        pauseAutoScroll();
        if (count > 1) {
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
            }
            h();
        }
    }

    public void pauseAutoScroll() {
        i();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = false;
        // Any exception from the listener or the superclass is printed, and the event is then not
        // intercepted.
        try {
            if (interceptListener != null) {
                interceptListener.onTouch(ev);
            }
            b = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean b = false;
        try {
            b = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return b;
    }

    public void setOnInterceptTouchListener(TouchListener listener) {
        interceptListener = listener;
    }
}

/*
 * A vertical LinearLayout that infers the soft keyboard state from its own bottom edge on each
 * layout and reports it to a PercentListener as a byte. The first layout records the bottom as the
 * reference and reports -1. Later layouts keep the largest bottom seen, report -3 when the current
 * bottom is below it, and report -2 when a shown state comes back to exactly that height. A state
 * is reported only when it differs from the last one reported.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.ixletro.dig.util.DebugLog;

public class KeyboardLayout extends LinearLayout {

    private boolean initialized;
    private int layoutHeight;
    private boolean keyboardShown;
    /**
     * Starts at 0, so the first layout always reports -1; a listener set after that layout misses
     * it.
     */
    private byte keyboardState;

    private PercentListener stateListener;

    public KeyboardLayout(Context context) {
        super(context);
        setupLayout(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupLayout(context);
    }

    private void setupLayout(Context context) {
        setOrientation(VERTICAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!initialized) {
            initialized = true;
            layoutHeight = b;
            if (keyboardState != -1) {
                DebugLog.traceMessage("keyboard state changed! --> init");
                keyboardState = -1;
                if (stateListener != null) {
                    stateListener.onPercentChanged(keyboardState);
                }
            }
        } else {
            // Example: a first bottom of 1800 gives -1, a later 1000 gives -3, and 1800 again
            // gives -2. A taller bottom only raises the reference.
            layoutHeight = layoutHeight < b ? b : layoutHeight;
        }

        if (initialized && layoutHeight > b) {
            keyboardShown = true;
            if (keyboardState != -3) {
                DebugLog.traceMessage("keyboard state changed! --> show");
                keyboardState = -3;
                if (stateListener != null) {
                    stateListener.onPercentChanged(keyboardState);
                }
            }
        }

        if (initialized && keyboardShown && layoutHeight == b) {
            keyboardShown = false;
            if (keyboardState != -2) {
                DebugLog.traceMessage("keyboard state changed! --> hide");
                keyboardState = -2;
                if (stateListener != null) {
                    stateListener.onPercentChanged(keyboardState);
                }
            }
        }
    }

    public void setOnkbdStateListener(PercentListener listener) {
        stateListener = listener;
    }
}

/*
 * Makes a TextView's text selectable for copying. API 11 and above use setTextIsSelectable. Older
 * versions enable focus, clicks, long clicks and arrow-key movement on spannable text, with the
 * cursor hidden until the first touch.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class CopyTextView extends TextView {
    public CopyTextView(Context context) {
        super(context);
        setupSelection();
    }

    public CopyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupSelection();
    }

    public CopyTextView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        setupSelection();
    }

    @SuppressLint("NewApi")
    private void setupSelection() {
        if (Build.VERSION.SDK_INT >= 11) {
            setTextIsSelectable(true);
            return;
        }
        setFocusableInTouchMode(true);
        setFocusable(true);
        setClickable(true);
        setLongClickable(true);
        setMovementMethod(ArrowKeyMovementMethod.getInstance());
        // Setting the current text again as SPANNABLE lets selection spans be attached to it.
        setText(getText(), BufferType.SPANNABLE);
        setCursorVisible(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch makes the cursor visible before the normal handling runs.
        setCursorVisible(true);
        return super.onTouchEvent(event);
    }
}

/*
 * A TextView that retries measuring, setting gravity and setting text after an
 * ArrayIndexOutOfBoundsException. Each retry falls back to the text as a plain String, which drops
 * any spans.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PatchedTextView extends TextView {

    public PatchedTextView(Context context) {
        super(context);
    }

    public PatchedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatchedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setGravity(int gravity) {
        try {
            super.setGravity(gravity);
        } catch (ArrayIndexOutOfBoundsException e) {
            setText(getText().toString());
            super.setGravity(gravity);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        try {
            super.setText(text, type);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The one-argument setText passes back through this override with the String, so a
            // second failure is retried the same way.
            setText(text.toString());
        }
    }
}

package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows its text top to bottom, one character per line.
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 1 && text.toString().indexOf('\n') < 0) {
            StringBuilder vertical = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                if (i > 0 && !(Character.isLowSurrogate(text.charAt(i))
                        && Character.isHighSurrogate(text.charAt(i - 1)))) {
                    vertical.append('\n');
                }
                vertical.append(text.charAt(i));
            }
            text = vertical;
        }
        super.setText(text, type);
    }
}

package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.ixletro.dig.R;

/**
 * The "get code" button of the phone screens. While its 60 s countdown runs it is disabled and
 * shows the seconds left; afterwards it is enabled again with its first text.
 */
public class VerifyCodeView extends TextView {
    private CountdownHandler handler;
    private CharSequence idleText;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        handler = new CountdownHandler(this);
        idleText = getContext().getString(R.string.get_verify_code);
        setText(idleText);
    }

    public void startCountdown() {
        setEnabled(false);
        handler.start();
    }

    /**
     * Stops a running countdown at once and shows the first text again.
     */
    public void reset() {
        handler.cancelAll();
        resetStatus();
    }

    final void updateTxtStatus(int seconds) {
        setText(getContext().getString(R.string.countdown_seconds, seconds));
    }

    final void resetStatus() {
        setText(idleText);
        setEnabled(true);
    }
}

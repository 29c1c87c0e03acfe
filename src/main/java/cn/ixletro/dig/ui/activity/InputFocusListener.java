package cn.ixletro.dig.ui.activity;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    InputFocusListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both gaining and losing focus go to resetSmileyButton, with the real flag.
        activity.resetSmileyButton(v, hasFocus);
    }
}

package cn.ixletro.dig.ui.activity;

import android.view.View;

class PrivateMsgInputClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    PrivateMsgInputClickListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A tap counts as gaining focus, even when the field already has it.
        activity.onInputFocus(v, true);
    }
}

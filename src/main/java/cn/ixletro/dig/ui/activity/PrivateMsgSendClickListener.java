package cn.ixletro.dig.ui.activity;

import android.view.View;

class PrivateMsgSendClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    PrivateMsgSendClickListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sending is delegated to the activity with flag true.
        activity.sendMessage(true);
    }
}

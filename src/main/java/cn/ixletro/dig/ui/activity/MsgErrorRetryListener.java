package cn.ixletro.dig.ui.activity;

import android.view.View;

class MsgErrorRetryListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    MsgErrorRetryListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The failure page reloads the messages from the newest.
        activity.loadMessages(true);
    }
}

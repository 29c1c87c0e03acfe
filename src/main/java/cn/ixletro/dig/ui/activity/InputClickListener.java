/*
 * Click handler for the message input. Every click calls resetSmileyButton with the clicked view
 * and true, the same flag the focus listener passes on focus gain.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

class InputClickListener implements View.OnClickListener {

    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    InputClickListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetSmileyButton(v, true);
    }
}

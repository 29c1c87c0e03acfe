/*
 * Refresh-time listener that stores the current time as the attention-message refresh time, in
 * whole seconds since the epoch and cast to int.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.wrap_lay.RefreshTimeListener;

class MyAttentionMsgRefreshListener implements RefreshTimeListener {
    final MyAttentionMsgActivity activity;

    MyAttentionMsgRefreshListener(MyAttentionMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshTime() {
        AppSettings.setAttentionMsgRefreshTime((int) (System.currentTimeMillis() / 1000));
    }
}

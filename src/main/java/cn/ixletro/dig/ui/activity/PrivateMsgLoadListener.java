package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Hands the message loads to the chat page: start to onLoadStart, then onFail or onSuccess.
 */
class PrivateMsgLoadListener implements DataListener {
    /**
     * 外部访问
     */
    final PrivateMsgActivity activity;

    /**
     * 构造
     */
    PrivateMsgLoadListener(PrivateMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.onLoadStart();
    }

    @Override
    public void onFail(DataFail fail) {
        activity.onFail(fail);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        activity.onSuccess(success);
    }
}

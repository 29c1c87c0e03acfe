package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Fills the followed themes' list (the second tab). Results that arrive after the screen
 * started finishing are dropped.
 */
class AttentionThemeLoadCallback implements DataListener {
    final MyAttentionListActivity activity;

    /**
     * Only passed through, as the load mode is.
     */
    final boolean isRemote;

    AttentionThemeLoadCallback(MyAttentionListActivity activity, boolean isRemote) {
        this.activity = activity;
        this.isRemote = isRemote;
    }

    @Override
    public void onStart() {
        if (!activity.isFinishing() && activity.secondList.isEmpty()) {
            activity.secondList.showLoading();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.secondList.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.secondList.setData((List<?>) success.data, success);
        }
    }
}

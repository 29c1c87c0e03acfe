package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Fills the followed categories' list (the first tab). Results that arrive after the screen
 * started finishing are dropped.
 */
class ArticleLoadCallback implements DataListener {
    final MyAttentionListActivity activity;

    /**
     * Only passed through, as the load mode is.
     */
    final boolean isRemote;

    ArticleLoadCallback(MyAttentionListActivity activity, boolean isRemote) {
        this.activity = activity;
        this.isRemote = isRemote;
    }

    @Override
    public void onStart() {
        if (!activity.isFinishing() && activity.firstList.isEmpty()) {
            activity.firstList.showLoading();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.firstList.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.firstList.setData((List<?>) success.data, success);
        }
    }
}

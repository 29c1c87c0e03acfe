/*
 * Drives the comment list of a StarDetailActivity through one page load: onStart optionally shows
 * the loading dialog, and onFail or onSuccess hide it and hand the outcome to activity.listView.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * Fills the comment list with a loaded page. With syncProgress a loading dialog is shown while
 * the page loads.
 */
class TrendCommentsLoadListener implements DataListener {
    final StarDetailActivity activity;
    final boolean syncProgress;

    TrendCommentsLoadListener(StarDetailActivity activity, boolean syncProgress) {
        this.activity = activity;
        this.syncProgress = syncProgress;
    }

    @Override
    public void onStart() {
        if (syncProgress) {
            activity.showLoading(null);
        }
    }

    @Override
    public void onFail(DataFail fail) {
        // Results arriving once the activity is finishing are dropped, so neither the dialog nor
        // the list is touched.
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(fail);
            // The paging flags come from the failure itself, and the list's empty state is set
            // from them.
            activity.listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.listView.setData((List) success.data, success);
        }
    }
}

/*
 * Carries one comment load for DetailActivity from result to screen: failures toast and refresh
 * the empty state, successes hand the page to listView and then follow the refresh and byTime
 * flags fixed at construction.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * Fills the comment list. A refresh scrolls back to the comments; a load sorted by time also loads
 * the agree avatars.
 */
class CommentsLoadHandler implements DataListener {
    final DetailActivity activity;
    final boolean refresh;
    final boolean byTime;

    CommentsLoadHandler(DetailActivity activity, boolean refresh, boolean byTime) {
        this.activity = activity;
        this.refresh = refresh;
        this.byTime = byTime;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // The list is filled before restoreScrollPosition runs, so the position is applied to
            // the new rows; loadAgrees starts last and only when byTime is set.
            activity.listView.setData((List) success.data, success);
            if (refresh) {
                activity.restoreScrollPosition();
            }
            if (byTime) {
                activity.loadAgrees();
            }
        }
    }
}

/*
 * Loads a perform for the detail screen and stores it on the activity. A loading view is shown
 * only while no perform has been loaded yet. Failed requests and unusable payloads both go to
 * reloadIfMissing, and a stored perform gets showId set from the activity's performId.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.PerformObj;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PerformLoadCallback implements DataListener {

    /**
     * 外部访问
     */
    final PerformDetailActivity activity;

    /**
     * 是否刷新信息
     */
    final boolean refresh;

    /**
     * 构造
     */
    PerformLoadCallback(PerformDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        if (activity.perform == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);

            activity.reloadIfMissing();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            if (success.data == null || !(success.data instanceof PerformObj)) {
                activity.reloadIfMissing();
            } else {
                activity.perform = (PerformObj) success.data;
                activity.perform.showId = activity.performId;

                // The screen is redrawn on every non-refresh load. On a refresh it is redrawn only
                // when selling has ended; for example, a refresh with a perform still selling
                // skips refresh().
                if (!refresh || !activity.perform.isPerformSelling()) {
                    activity.refresh();
                }
            }
        }
    }
}

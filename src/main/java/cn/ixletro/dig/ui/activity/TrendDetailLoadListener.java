package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.StarTrendsDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Loads the star detail: the loading page shows only while no detail is held, and a loaded
 * detail is bound and its comments loaded from the first page.
 */
class TrendDetailLoadListener implements DataListener {
    final StarDetailActivity activity;

    TrendDetailLoadListener(StarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.detail == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        // A failed reload keeps the detail already shown.
        if (!activity.isFinishing() && activity.detail == null) {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            if (success.data instanceof StarTrendsDetail) {
                activity.detail = (StarTrendsDetail) success.data;
                activity.hideLoading();
                activity.bindDetail();
                activity.reloadTrends(false);
            } else if (activity.detail == null) {
                activity.showErrorView();
            }
        }
    }
}

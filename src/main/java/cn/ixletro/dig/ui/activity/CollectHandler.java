package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * Collects the article behind a loading dialog; the icon follows the collect broadcast.
 */
class CollectHandler implements DataListener {
    final DetailActivity activity;

    CollectHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(activity.getString(R.string.saving_subs));
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            UiHelper.showToastRes(R.string.save_success, true);
        }
    }
}

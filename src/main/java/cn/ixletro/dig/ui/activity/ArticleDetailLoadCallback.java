/*
 * Wraps a load request in a loading dialog. onStart shows the dialog with the loading_subs text.
 * Either outcome hides it and shows a toast: an error message picked from the failure code, or
 * load_success. It takes any BaseActivity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ArticleDetailLoadCallback implements DataListener {
    final BaseActivity activity;

    ArticleDetailLoadCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(activity.getString(R.string.loading_subs));
    }

    @Override
    public void onFail(DataFail dataFail) {
        // Results can arrive after the activity has begun finishing; this guard then skips all UI
        // work, including hiding the dialog.
        if (!this.activity.isFinishing()) {
            this.activity.hideLoading();
            Result.toastMsgByErrorCode(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            this.activity.hideLoading();
            UiHelper.showToastRes(R.string.load_success, true);
        }
    }

}

/*
 * Wraps a save request in a loading dialog. onStart shows it with the saving_subs text. Either
 * outcome hides it and shows a toast: an error message from the failure code, or save_success. It
 * accepts any BaseActivity.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ArticleDetailSaveCallback implements DataListener {
    final BaseActivity activity;

    ArticleDetailSaveCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading(activity.getString(R.string.saving_subs));
    }

    @Override
    public void onFail(DataFail dataFail) {
        // A result that arrives after the activity has begun finishing skips every UI step here,
        // including hideLoading.
        if (!this.activity.isFinishing()) {
            this.activity.hideLoading();
            Result.toastMsgByErrorCode(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            this.activity.hideLoading();
            UiHelper.showToastRes(R.string.save_success, true);
        }
    }

}

package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.AttentionCount;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Applies the loaded attention counts; once they have arrived, a resume only refreshes the tab
 * view. Results that arrive after the activity starts finishing are ignored.
 */
class AttentThemeLoadCallback implements DataListener {
    final AttentThemePostListActivity activity;

    AttentThemeLoadCallback(AttentThemePostListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.isLoaded = true;
            activity.updateAttention((AttentionCount) success.data);
        }
    }
}

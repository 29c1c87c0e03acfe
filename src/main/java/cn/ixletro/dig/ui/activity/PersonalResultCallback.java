/*
 * Reports the outcome of a personal page action through toasts alone: toastMsgByErrorCode on
 * failure and toastMsgBySuccess on success. Nothing happens at start and no view state changes.
 * Both toasts are skipped once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PersonalResultCallback implements DataListener {

    /**
     * 外部访问
     */
    final PersonalActivity activity;

    /**
     * 构造
     */
    PersonalResultCallback(PersonalActivity activity) {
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
            Result.toastMsgBySuccess(success);
        }
    }
}

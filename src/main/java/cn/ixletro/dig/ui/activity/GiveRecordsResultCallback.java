/*
 * Result callback for one-off requests from GiveRecordsActivity that only reports the outcome. A
 * failure shows a toast by error code, a success shows one through Result.toastMsgBySuccess, and
 * both are skipped once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GiveRecordsResultCallback implements DataListener {
    final GiveRecordsActivity activity;

    GiveRecordsResultCallback(GiveRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail table) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(table);
        }
    }

    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            Result.toastMsgBySuccess(table);
        }
    }
}

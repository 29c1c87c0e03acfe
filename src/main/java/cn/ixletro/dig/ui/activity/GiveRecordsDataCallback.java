/*
 * Handles loading the ScoreRecords for GiveRecordsActivity while keeping any records already
 * shown. The loading and error views appear only while activity.records is null, so a failed
 * refresh leaves the old data on screen.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.ScoreRecords;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GiveRecordsDataCallback implements DataListener {
    final GiveRecordsActivity activity;

    GiveRecordsDataCallback(GiveRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.records == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail table) {
        if (!activity.isFinishing() && activity.records == null) {
            Result.toastMsgByErrorCode(table);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            // A null or non-ScoreRecords payload is treated as a failure, but it shows the error
            // view only when nothing was loaded before.
            if (table.data != null && table.data instanceof ScoreRecords) {
                activity.records = (ScoreRecords) table.data;
                activity.hideLoading();
                activity.bindRecords();
            } else if (activity.records == null) {
                activity.showErrorView();
            }
        }
    }
}

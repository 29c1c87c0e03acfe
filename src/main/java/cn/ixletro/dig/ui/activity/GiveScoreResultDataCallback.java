/*
 * Handles loading the ScoreRecords for GiveScoreResultActivity. The loading and error views appear
 * only while activity.scoreRecords is still null, so a later failed reload keeps the result
 * already shown.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.ScoreRecords;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GiveScoreResultDataCallback implements DataListener {
    final GiveScoreResultActivity activity;

    GiveScoreResultDataCallback(GiveScoreResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.scoreRecords == null) {
            activity.showLoadingView();
        }
    }

    @Override
    public void onFail(DataFail table) {
        if (!activity.isFinishing() && activity.scoreRecords == null) {
            Result.toastMsgByErrorCode(table);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            // A null or non-ScoreRecords payload counts as a failure, shown only if no records
            // exist yet; a valid payload is stored before hideLoading and showResult run.
            if (table.data != null && table.data instanceof ScoreRecords) {
                activity.scoreRecords = (ScoreRecords) table.data;
                activity.hideLoading();
                activity.showResult();
            } else if (activity.scoreRecords == null) {
                activity.showErrorView();
            }
        }
    }
}

/*
 * Handles a rating submission for RatingActivity. A loading view shows while it runs, and both
 * outcomes hide it and toast the result. Success also calls loadScores, so the scores are fetched
 * again.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class RatingSubmitCallback implements DataListener {

    final RatingActivity owner;

    RatingSubmitCallback(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.showLoadingView();
    }

    @Override
    public void onFail(DataFail failResult) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgByErrorCode(failResult);
        }
    }

    @Override
    public void onSuccess(DataSuccess successResult) {
        if (!owner.isFinishing()) {
            owner.hideLoading();
            Result.toastMsgBySuccess(successResult);

            owner.loadScores();
        }
    }
}

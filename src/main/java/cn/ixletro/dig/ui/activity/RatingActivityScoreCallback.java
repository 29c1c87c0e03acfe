/*
 * Applies a score-detail request to RatingActivity. The full loading and error views are used only
 * while no scoreDetail exists yet, so a failed refresh over existing data only toasts. A valid
 * CompositeScoreDetail becomes the new scoreDetail, its starView becomes the server scores, the
 * user's scores are reset, and the composite score is bound.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.CompositeScoreDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class RatingActivityScoreCallback implements DataListener {

    final RatingActivity owner;

    RatingActivityScoreCallback(RatingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        if (owner.scoreDetail == null)
            owner.showLoadingView();
    }

    @Override
    public void onFail(DataFail failResult) {
        if (!owner.isFinishing()) {
            Result.toastMsgByErrorCode(failResult);

            if (owner.scoreDetail == null)
                owner.showErrorView();

            if (owner.isLoadingViewShown()) {
                owner.hideLoading();
            }
        }
    }

    @Override
    public void onSuccess(DataSuccess successResult) {
        if (!owner.isFinishing()) {
            do {
                // Missing or wrong-typed data, or a missing starCompositeView, breaks to
                // onFail(null), which toasts and may show the error view.
                if (successResult.data == null || !(successResult.data instanceof CompositeScoreDetail)) break;
                CompositeScoreDetail detail = (CompositeScoreDetail) successResult.data;
                if (detail.starCompositeView == null) break;

                if (owner.isLoadingViewShown()) {
                    owner.hideLoading();
                }
                // A null starView is replaced with an empty ItemScores, so serverScores is not
                // null after a success.
                if (detail.starView == null) detail.starView = new CompositeScoreDetail.ItemScores();
                owner.scoreDetail = detail;
                owner.serverScores = detail.starView;
                owner.userScores.reset();
                owner.bindCompositeScore();
                return;
            } while (false);

            onFail(null);
        }
    }
}

/*
 * Reports the outcome of submitting one StarImpress from RatingActivity. A loading view covers the
 * request. On success the impression is stored on the current score detail, if one exists, and its
 * agree count is raised by one locally before the impress layout redraws it.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.StarImpress;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ImpressSubmitCallback implements DataListener {

    final RatingActivity owner;

    final StarImpress impress;

    ImpressSubmitCallback(RatingActivity owner, StarImpress impress) {
        this.owner = owner;
        this.impress = impress;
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

            if (owner.scoreDetail != null)
                owner.scoreDetail.starImpress = impress;
            // Local increment only, so a count of 4 becomes 5; no refetch happens here.
            impress.agreeCount += 1;
            owner.impressLayout.updateAgreeCount(impress);
        }
    }
}

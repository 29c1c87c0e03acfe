/*
 * Loads the remaining shake count into the owning activity. A loading view shows at start. A
 * failure, or a reply that is not a ShakeCount, shows the error view. A ShakeCount reply fills
 * remainCount, and then loading is hidden and the count redrawn.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.ShakeCount;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Data listener for shake count loading.
 */
class ShakeCountCallback implements DataListener {
    final ShakeAwardActivity activity;
    
    ShakeCountCallback(ShakeAwardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showLoadingView();
    }
    
    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            if (data.data != null && data.data instanceof ShakeCount) {
                ShakeCount count = (ShakeCount) data.data;
                // awardType picks the field: 1 reads singinLotteryChance and 2 reads
                // scoreLotteryChance. Any other type leaves remainCount unchanged but still hides
                // loading and refreshes.
                if (1 == activity.awardType) {
                    activity.remainCount = count.singinLotteryChance;
                } else if (2 == activity.awardType) {
                    activity.remainCount = count.scoreLotteryChance;
                }
                activity.hideLoading();
                activity.refreshCount();
            } else {
                activity.showErrorView();
            }
        }
    }
}

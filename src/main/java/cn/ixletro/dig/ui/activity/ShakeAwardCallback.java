/*
 * Handles the stages of a shake-award request on the owning activity. On start, the start button
 * shows a loading label. On failure, the error is toasted and the count is refreshed. On success,
 * a ShakeResult goes to handleResult, and any other reply only refreshes the count. Both finishing
 * paths end with shakeHelper.resetReady().
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.ShakeAward;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Data listener for shake award operations.
 */
class ShakeAwardCallback implements DataListener {
    final ShakeAwardActivity activity;
    
    ShakeAwardCallback(ShakeAwardActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.startButton.setText(R.string.leba_start_loading);
    }
    
    @Override
    public void onFail(DataFail data) {
        // This is skipped once the activity is finishing, so a late reply does not touch a closing
        // screen.
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.refreshCount();
            activity.shakeHelper.resetReady();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            if (data.data != null && data.data instanceof ShakeAward.ShakeResult) {
                ShakeAward.ShakeResult result = (ShakeAward.ShakeResult) data.data;
                activity.handleResult(result);
            } else {
                activity.refreshCount();
            }
            activity.shakeHelper.resetReady();
        }
    }
}

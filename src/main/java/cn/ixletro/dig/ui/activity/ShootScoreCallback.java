/*
 * Wraps a post action request in a loading dialog: it shows on start and closes on either result,
 * followed by a toast from the failure's error code or from the success payload.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Data listener for a post action request with a progress dialog.
 */
class ShootScoreCallback implements DataListener {
    final SocialPostDetailNewActivity activity;
    
    ShootScoreCallback(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.showLoading(null);
    }
    
    @Override
    public void onFail(DataFail data) {
        // Results that arrive after the activity starts finishing are dropped, so a closing
        // screen's dialog and toasts are left alone.
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(data);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgBySuccess(data);
        }
    }
}

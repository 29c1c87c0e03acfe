/*
 * Ends an agree or combat request from the social post detail screen. Either outcome unlocks the
 * screen's actionLimiter so that another action can start. A failure also toasts the message for
 * its error code.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Data listener that releases the action limiter when the request ends.
 */
class AgreeOrCombatCallback implements DataListener {
    final SocialPostDetailNewActivity activity;
    
    AgreeOrCombatCallback(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail data) {
        // Once the screen is finishing, the callback neither unlocks the limiter nor shows a
        // toast.
        if (!activity.isFinishing()) {
            activity.actionLimiter.unlock();
            Result.toastMsgByErrorCode(data);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        // Success needs only the unlock; the result data is not read.
        if (!activity.isFinishing()) {
            activity.actionLimiter.unlock();
        }
    }
}

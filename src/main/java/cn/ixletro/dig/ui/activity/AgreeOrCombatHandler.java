/*
 * Handles the end of a request as AgreeCallback does, but for DetailActivity: its operationLimiter
 * is unlocked when the request fails or succeeds, so another agree or combat can start.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Ends a vote request: the lock is released, and a failure is shown.
 */
class AgreeOrCombatHandler implements DataListener {
    final DetailActivity activity;

    AgreeOrCombatHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        // Nothing is touched once the activity is finishing, so the limiter stays locked and no
        // toast appears over a closing screen.
        if (!activity.isFinishing()) {
            activity.operationLimiter.unlock();
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.operationLimiter.unlock();
        }
    }
}

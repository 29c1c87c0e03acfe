/*
 * Forwards each stage of the reward list request to RewardListActivity, which does all of the
 * screen work.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Hands the award users' loading steps to RewardListActivity.
 */
class RewardLoadCallback implements DataListener {
    final RewardListActivity activity;

    RewardLoadCallback(RewardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // There is no isFinishing check at any stage here, so results still reach the activity
        // while it is finishing.
        activity.onRequestStart();
    }

    @Override
    public void onFail(DataFail fail) {
        activity.onFail(fail);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        activity.onSuccess(success);
    }
}

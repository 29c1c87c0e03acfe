package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Hands each award page load to its screen: the start to onRequestStart, then onFail or onSuccess.
 */
class RewardShakeListDataListener implements DataListener {

    final RewardShakeListActivity owner;

    RewardShakeListDataListener(RewardShakeListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.onRequestStart();
    }

    @Override
    public void onFail(DataFail fail) {
        owner.onFail(fail);
    }

    @Override
    public void onSuccess(DataSuccess success) {
        owner.onSuccess(success);
    }
}

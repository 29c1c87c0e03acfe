package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Hands each score page load to its screen: the start to onLoadStart, then onFail or onSuccess.
 */
class UserScoreListDataListener implements DataListener {

    final UserScoreListActivity owner;

    UserScoreListDataListener(UserScoreListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.onLoadStart();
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

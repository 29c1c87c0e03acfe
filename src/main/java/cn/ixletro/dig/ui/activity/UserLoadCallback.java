/*
 * Feeds one load of MyAttentionListActivity's thirdList: onStart shows its loading state, onFail
 * toasts the error and updates the empty state, onSuccess replaces its data.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Fills the followed users' list (the third tab). Results that arrive after the screen
 * started finishing are dropped.
 */
class UserLoadCallback implements DataListener {
    final MyAttentionListActivity activity;

    UserLoadCallback(MyAttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The loading state shows only for an empty list, so a reload keeps the current rows on
        // screen.
        if (!activity.isFinishing() && activity.thirdList.isEmpty()) {
            activity.thirdList.showLoading();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.thirdList.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // success.data is cast to a List; any other non-null type throws ClassCastException
            // here.
            activity.thirdList.setData((List<?>) success.data, success);
        }
    }
}

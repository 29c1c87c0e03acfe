/*
 * Receives the results of the second-tab friend list load and drives friendList on
 * FriendQuickMatingActivity. onStart resets the list, onFail shows a toast and updates the empty
 * state from the failure's hasNext and noMore flags, and onSuccess either fills the list or marks
 * it empty.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SecondQuickMatingDataCallback implements DataListener {
    final FriendQuickMatingActivity activity;

    SecondQuickMatingDataCallback(FriendQuickMatingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.friendList.reload();
        activity.friendList.clearData();
    }

    @Override
    public void onFail(DataFail failData) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(failData);
            activity.friendList.updateEmptyState(failData.hasNext, failData.noMore);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess table) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (!activity.isFinishing()) {
            if (table.data != null) {
                final List matings = (List) table.data;
                activity.friendList.setData(matings, table);
            } else {
                // A null payload is shown as an empty list with no more pages.
                activity.friendList.updateEmptyState(false, true);
            }
        }
    }
}

/*
 * Data listener for the friend list. A failure toasts the error and updates the empty state, and a
 * success sets the rows, both only while the activity is not finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class MyFriendListRequestCallback implements DataListener {
    final MyFriendListActivity activity;
    final boolean refreshable;

    MyFriendListRequestCallback(MyFriendListActivity activity, boolean refreshable) {
        this.activity = activity;
        this.refreshable = refreshable;
    }

    @Override
    public void onStart() {
        // With refreshable set, the list is reloaded and its data cleared before the request runs;
        // otherwise the current rows are left untouched.
        if (refreshable) {
            activity.friendListView.reload();
            activity.friendListView.clearData();
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.friendListView.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            List result = (List) data.data;
            activity.friendListView.setData(result, data);
        }
    }
}

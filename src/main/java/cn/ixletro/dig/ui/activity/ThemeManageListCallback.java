/*
 * Fills the activity's member list from a paged request. When the request starts, the list is
 * cleared and shows loading. Success passes the data and the success object to the list. Failure
 * toasts the error and updates the empty state from the failure's paging flags.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeManageListCallback implements DataListener {
    final ThemeManageActivity activity;

    ThemeManageListCallback(ThemeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.memberList.clearData();
        activity.memberList.showLoading();
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.memberList.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.memberList.setData((List) success.data, success);
        }
    }
}

/*
 * Handles the delete request for one user. A loading dialog shows when the request starts and
 * hides on either outcome. On success it toasts the server message, removes the user from the
 * captured list and rebuilds the member list from it. On failure it toasts the error and leaves
 * the list unchanged.
 */
package cn.ixletro.dig.ui.activity;

import java.util.List;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ThemeManageDeleteCallback implements DataListener {
    final ThemeManageActivity activity;
    final List<AuthUser> list;
    final AuthUser user;

    ThemeManageDeleteCallback(ThemeManageActivity activity, List<AuthUser> list, AuthUser user) {
        this.activity = activity;
        this.list = list;
        this.user = user;
    }

    @Override
    public void onStart() {
        activity.showLoading(null);
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgBySuccess(success);
            list.remove(user);
            activity.buildMemberList(list);
        }
    }
}

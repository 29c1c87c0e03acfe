/*
 * Reports the outcome of one follow request for one user. Both outcomes are ignored once the
 * hosting Activity is finishing. Otherwise the loading dialog is dismissed and a toast is shown,
 * and success also removes the user from the adapter and its list view.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * 用户关注
 */
class FollowCallback2 implements DataListener {

    /**
     * The context is cast to Activity, so the adapter must be built with one.
     */
    final AuthUserAdapter adapter;
    final AuthUser user;

    FollowCallback2(AuthUserAdapter adapter, AuthUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(adapter.context);
    }

    @Override
    public void onFail(DataFail fail) {
        if (!((Activity) adapter.context).isFinishing()) {
            UiHelper.dismissLoading(adapter.context);
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!((Activity) adapter.context).isFinishing()) {
            UiHelper.dismissLoading(adapter.context);
            Result.toastMsgBySuccess(data);
            adapter.removeItem(user, adapter.listView);
        }
    }

}

/*
 * Callback for follow requests that shows a toast for the failure's error code or for the success
 * result. The toast is skipped once the adapter's Activity is finishing, and the start event does
 * nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class SocialUserCallback implements DataListener {
    final SocialUserAdapter adapter;

    SocialUserCallback(SocialUserAdapter userAdapter) {
        adapter = userAdapter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail fail) {
        if (!((Activity) adapter.context).isFinishing()) {
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess sucess) {
        if (!((Activity) adapter.context).isFinishing()) {
            Result.toastMsgBySuccess(sucess);
        }
    }
}

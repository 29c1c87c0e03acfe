/*
 * Request listener that unlocks the adapter's limiter when a request ends, on success or failure,
 * and on failure also shows a toast chosen by error code. While the activity is finishing it does
 * neither, and onStart does nothing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class LoadingRequestCallback implements DataListener {
    final CommentAdapter2 adapter;

    LoadingRequestCallback(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail fail) {
        if (!((Activity) adapter.context).isFinishing()) {
            adapter.limiter.unlock();
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!((Activity) adapter.context).isFinishing()) {
            adapter.limiter.unlock();
        }
    }
}

/*
 * Listener for silence and unsilence requests from UserManageAdapter. When a request starts it
 * clears the dialog message. On either outcome it dismisses the loading indicator and toasts the
 * server message. On success it also runs the given completion step, which updates the user's row.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.wrap_lay.ActionCallback2;
import cn.ixletro.dig.util.UiHelper;

class ManageCallback implements DataListener {
    final UserManageAdapter adapter;

    /**
     * Step to run after a successful request; it may be null.
     */
    final ActionCallback2 callback;
    ManageCallback(UserManageAdapter adapter, ActionCallback2 callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(adapter.context);
    }

    @Override
    public void onFail(DataFail failMsg) {
        // When the Activity is finishing, nothing else runs, including the completion step, so the
        // row keeps its old state.
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }

        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgByErrorCode(failMsg);
    }

    @Override
    public void onSuccess(DataSuccess successMsg) {
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }

        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgBySuccess(successMsg);
        // With no completion step, a success only toasts.
        if (callback != null) {
            callback.onComplete();
        }
    }
}

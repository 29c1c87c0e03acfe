/*
 * Result listener for follow toggles sent by UserManageAdapter. It only toasts the server's
 * success or error message and leaves the rows as they are.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class FollowToggleCallback implements DataListener {
    final UserManageAdapter adapter;

    FollowToggleCallback(UserManageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Nothing is shown when the request starts.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail failMsg) {
        // No toast once the hosting Activity is finishing, since the result can arrive late.
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }

        Result.toastMsgByErrorCode(failMsg);
    }

    @Override
    public void onSuccess(DataSuccess successMsg) {
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }

        Result.toastMsgBySuccess(successMsg);
    }
}

/*
 * Handles the result of deleting an AuthUser: each outcome dismisses the loading indicator and
 * shows a toast, and success also removes the stored user from the adapter through its listView.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.AuthUser;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class UserDeleteCallback implements DataListener {

    final AuthUserListAdapter adapter;
    final AuthUser user;

    UserDeleteCallback(AuthUserListAdapter a, AuthUser user) {
        this.adapter = a;
        this.user = user;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(adapter.context);
    }

    @Override
    public void onFail(DataFail dataFail) {
        // Skips all UI work once the Activity is finishing; the adapter's context must be an
        // Activity for this cast.
        if(((Activity)adapter.context).isFinishing()) return;
        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgByErrorCode(dataFail);
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if(((Activity)adapter.context).isFinishing()) return;
        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgBySuccess(dataSuccess);

        // Removes the same object that was passed to deleteUser, after the toast.
        adapter.removeItem(user, adapter.listView);
    }
}

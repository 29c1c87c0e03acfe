/*
 * Follows one buildUserAuth request for a single user of SocialUserAdapter2: it clears the dialog
 * message at start, and on completion dismisses the loading indicator and toasts the result unless
 * the Activity is finishing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SocialUser;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class SocialUserRequestCallback implements DataListener {
    final SocialUserAdapter2 adapter;
    final SocialUser user;

    SocialUserRequestCallback(SocialUserAdapter2 adt, SocialUser data) {
        adapter = adt;
        user = data;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(adapter.context);
    }

    @Override
    public void onFail(DataFail result) {
        if (!((Activity) adapter.context).isFinishing()) {
            UiHelper.dismissLoading(adapter.context);
            Result.toastMsgByErrorCode(result);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) adapter.context).isFinishing()) {
            UiHelper.dismissLoading(adapter.context);
            Result.toastMsgBySuccess(result);

            // Only a success removes the row, using the user captured when the request was sent
            // rather than whatever the row shows now.
            adapter.removeItem(user, adapter.listView);
        }
    }
}

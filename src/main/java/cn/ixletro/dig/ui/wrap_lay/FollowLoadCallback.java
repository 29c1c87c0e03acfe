/*
 * Callback for the batch follow request from FollowListLay. On start it clears the dialog message;
 * on failure or success it dismisses the loading dialog and toasts either the error or the success
 * message. Both result paths do nothing once the activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class FollowLoadCallback implements DataListener {

    final FollowListLay owner;

    FollowLoadCallback(FollowListLay owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage((Context) owner.activity);
    }

    @Override
    public void onFail(DataFail data) {
        if (owner.activity.isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) owner.activity);
        Result.toastMsgByErrorCode(data);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (owner.activity.isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) owner.activity);
        Result.toastMsgBySuccess(data);
    }
}

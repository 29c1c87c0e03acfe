/*
 * Shows the deleting dialog when the request starts, then dismisses it and shows an error or
 * success toast when it ends.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class PostDeleteResultCallback implements DataListener {

    final PostDeleteCallback parent;

    PostDeleteResultCallback(PostDeleteCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        String msg = parent.adapter.context.getString(R.string.deleting);
        UiHelper.showDialogMessage(parent.adapter.context, msg);
    }

    @Override
    public void onFail(DataFail dataFail) {
        // When the Activity is finishing, the result is dropped and this code does not dismiss the
        // loading dialog.
        if(((Activity)parent.adapter.context).isFinishing()) return;
        UiHelper.dismissLoading(parent.adapter.context);
        Result.toastMsgByErrorCode(dataFail);
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if(((Activity)parent.adapter.context).isFinishing()) return;
        UiHelper.dismissLoading(parent.adapter.context);
        // On success, shows the icon_groupchat_favorit toast; this callback does not change the
        // list items.
        UiHelper.showToastRes(R.string.icon_groupchat_favorit, true);
    }
}

/*
 * Callback for adding or removing a collection from a SocialPostItemLay. isAdd picks the texts:
 * start shows a creating or canceling message, success shows the matching success toast, and
 * failure toasts the error code. Both result paths first dismiss the loading dialog and are
 * skipped once the activity is finishing.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ToastResultCallback implements DataListener {
    final SocialPostItemLay panel;

    final boolean isAdd;

    ToastResultCallback(SocialPostItemLay panel, boolean isAdd) {
        this.panel = panel;
        this.isAdd = isAdd;
    }

    @Override
    public void onStart() {
        UiHelper.showDialogMessage(panel.context, panel.getResources().getString(
                isAdd ? R.string.tips_creating_collection : R.string.tips_canceling_collection));
    }

    @Override
    public void onFail(DataFail data) {
        if (((Activity) panel.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading(panel.context);
        Result.toastMsgByErrorCode(data);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (((Activity) panel.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading(panel.context);
        UiHelper.showToastRes(isAdd ? R.string.tips_create_collection_success
                : R.string.tips_cancel_collection_success, true);
    }
}

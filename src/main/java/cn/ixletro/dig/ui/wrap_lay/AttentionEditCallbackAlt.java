/*
 * Second load callback for an attention edit on AttentionEditItemPager. It clears the dialog
 * message on start, then hides loading and toasts the error or success result. A finishing
 * activity gets neither step.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

/**
 * 描述：关注编辑的加载回调
 */
class AttentionEditCallbackAlt implements DataListener {
    final AttentionEditItemPager pager;

    AttentionEditCallbackAlt(AttentionEditItemPager pager) {
        this.pager = pager;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage((Context) pager.context);
    }

    @Override
    public void onFail(DataFail msg) {
        // Returning early here keeps a closing activity from having its loading view dismissed or
        // a toast raised for it.
        if (((Activity) pager.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) pager.context);
        Result.toastMsgByErrorCode(msg);
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (((Activity) pager.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) pager.context);
        Result.toastMsgBySuccess((DataSuccess) result);
    }
}

/*
 * Load callback for an attention edit on AttentionEditItemPager. onStart clears the dialog
 * message. onFail and onSuccess hide the loading indicator and toast either the error or the
 * success message. Both skip all UI work once the pager's activity is finishing.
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
class AttentionEditCallback implements DataListener {

    final AttentionEditItemPager pager;

    AttentionEditCallback(AttentionEditItemPager pager) {
        this.pager = pager;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage((Context) pager.context);
    }

    @Override
    public void onFail(DataFail fail) {
        // pager.context is cast to Activity, so the pager must hold an Activity context or this
        // cast throws.
        if (((Activity) pager.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) pager.context);
        Result.toastMsgByErrorCode(fail);
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (((Activity) pager.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading((Context) pager.context);
        Result.toastMsgBySuccess(result);
    }
}

/*
 * Reports an order request's progress in the adapter's Activity: shows a loading dialog on start,
 * then dismisses it and toasts a message built from the fail or success result.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class OrderRequestCallbackImpl implements DataListener {
    final PerformOrderAdapter adapter;

    OrderRequestCallbackImpl(PerformOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        UiHelper.showDialogMessage(adapter.context, null);
    }

    @Override
    public void onFail(DataFail data) {
        // Returns early when the Activity is finishing, leaving its dialog and toast untouched;
        // the context must be an Activity for this cast.
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgByErrorCode(data);
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (((Activity) adapter.context).isFinishing()) {
            return;
        }
        UiHelper.dismissLoading(adapter.context);
        Result.toastMsgBySuccess(data);
    }
}

/*
 * Reports the result of a follow or unfollow request from AttentionUserAdapter3 as a toast,
 * skipping it once the adapter's Activity is finishing; onStart does nothing and the list is left
 * untouched.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class AttentionUserCallback implements DataListener {
    final AttentionUserAdapter3 adapter;

    AttentionUserCallback(AttentionUserAdapter3 adt) {
        adapter = adt;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail result) {
        if (!((Activity) adapter.context).isFinishing()) {
            Result.toastMsgByErrorCode(result);
        }
    }

    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) adapter.context).isFinishing()) {
            Result.toastMsgBySuccess(result);
        }
    }
}

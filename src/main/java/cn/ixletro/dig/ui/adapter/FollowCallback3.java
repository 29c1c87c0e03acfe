/*
 * Shows the result of a FriendAdapter follow request as a toast, and skips it when the adapter's
 * Activity is finishing.
 */
package cn.ixletro.dig.ui.adapter;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class FollowCallback3 implements DataListener {

    final FriendAdapter adapter;

    FollowCallback3(FriendAdapter a) {
        this.adapter = a;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(DataFail dataFail) {
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        if(((Activity)adapter.context).isFinishing()) return;
        Result.toastMsgByErrorCode(dataFail);
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if(((Activity)adapter.context).isFinishing()) return;

        Result.toastMsgBySuccess(dataSuccess);

    }
}

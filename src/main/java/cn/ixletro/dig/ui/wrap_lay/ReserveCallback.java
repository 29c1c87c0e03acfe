/*
 * Handles the result of an addStar request started from ReserveHintView's action icon. Start
 * clears the dialog message; failure and success each dismiss the loading indicator only while the
 * host activity is not finishing, failure adds an error toast, and success updates the hint view
 * with its stored meeting id.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class ReserveCallback implements DataListener {
    final ReserveHintView owner;

    ReserveCallback(ReserveHintView owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {
        UiHelper.clearDialogMessage(owner.context);
    }

    @Override
    public void onFail(DataFail fail) {
        // owner.context must be an Activity, otherwise this cast throws ClassCastException.
        if (!((Activity)owner.context).isFinishing()) {
            UiHelper.dismissLoading(owner.context);
            Result.toastMsgByErrorCode(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!((Activity)owner.context).isFinishing()) {
            UiHelper.dismissLoading(owner.context);
            owner.showErrorState(owner.meetingId);
        }
    }
}

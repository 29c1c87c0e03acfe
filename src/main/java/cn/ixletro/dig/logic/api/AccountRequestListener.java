/*
 * Receives the result of the version check for AccountRequest and forwards a non-null Version to
 * handleVersion. A loading dialog is shown and dismissed only when showResult is set, so silent
 * checks produce no UI on failure.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.content.Context;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.Version;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.UiHelper;

class AccountRequestListener implements DataListener {

    final AccountRequest accountRequest;
    final Context context;
    /**
     * True for a user-triggered check; it controls the loading dialog, the failure toast and the
     * already-latest toast.
     */
    final boolean showResult;

    AccountRequestListener(AccountRequest accountRequest, Context context, boolean showResult) {
        this.accountRequest = accountRequest;
        this.context = context;
        this.showResult = showResult;
    }

    @Override
    public void onStart() {
        if (showResult) {
            UiHelper.showDialogMessage(context, context.getString(R.string.updating));
        }
    }

    @Override
    public void onFail(DataFail dataFail) {
        // The context is cast to Activity, so it must be an Activity; nothing is shown once it is
        // finishing, and failures stay silent unless showResult is set.
        if (!((Activity) context).isFinishing() && showResult) {
            UiHelper.dismissLoading(context);
            Result.toastMsgByErrorCode(dataFail);
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        // The loading dialog is dismissed before handleVersion runs, which may open the confirm
        // dialog.
        if (!((Activity) context).isFinishing()) {
            if (showResult) {
                UiHelper.dismissLoading(context);
            }
            if (dataSuccess.data != null) {
                Version version = (Version) dataSuccess.data;
                accountRequest.handleVersion(context, version, showResult);
            }
        }
    }
}

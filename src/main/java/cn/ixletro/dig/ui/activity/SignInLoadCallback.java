/*
 * Runs one sign-in request tied to a DateItem. At start, a progress dialog opens with the loading
 * text. A failure closes it and toasts the error. A success closes it, toasts the success message
 * and adds the held DateItem as a record.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.wrap_lay.DateItem;

/**
 * Data listener for sign-in load operations.
 */
class SignInLoadCallback implements DataListener {
    final SignInActivity activity;
    /**
     * The DateItem fixed at construction is the one recorded on success, so each request needs its
     * own callback.
     */
    final DateItem dialog;
    
    SignInLoadCallback(SignInActivity activity, DateItem dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onStart() {
        activity.showLoading(activity.getString(R.string.w_loading));
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            Result.toastMsgByErrorCode(data);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            // The progress dialog closes before the success toast, and only then is the signed
            // day recorded.
            activity.hideLoading();
            Result.toastMsgBySuccess(data);
            activity.addRecord(dialog);
        }
    }
}

/*
 * Loads sign-in details into the sign-in activity. At start, the month title is hidden and a
 * loading view is shown. A failure toasts the error and shows the error view. A SignInDetail reply
 * sets today's day number, the sign timestamps and the records. It then either calls
 * onSignTimesLoaded and hides loading, or shows the error view.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.data.model.SignInDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.util.TimeUtils;

/**
 * Data listener for sign-in detail loading.
 */
class SignInDetailCallback implements DataListener {
    final SignInActivity activity;
    
    SignInDetailCallback(SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
        activity.monthTitle.setVisibility(View.GONE);
        activity.showLoadingView();
    }
    
    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            boolean match = true;
            if (data.data != null && data.data instanceof SignInDetail) {
                SignInDetail detail = (SignInDetail) data.data;
                activity.todayDay = TimeUtils.getDayNumber(detail.nowDate);
                activity.signTimes = detail.timestampArray;
                activity.filterSignTimes();
                // The data counts as valid only if today's day is positive and the filtered
                // timestamp list is non-null and non-empty. For example, a day of 0, or a list
                // left empty by filterSignTimes, leads to the error view.
                match = activity.todayDay > 0 && activity.signTimes != null && !activity.signTimes.isEmpty();
                // signRecords is assigned even when this check fails.
                activity.signRecords = detail.obj;
            } else {
                match = false;
            }
            
            if (match) {
                activity.onSignTimesLoaded();
                activity.hideLoading();
            } else {
                activity.showErrorView();
            }
        }
    }
}

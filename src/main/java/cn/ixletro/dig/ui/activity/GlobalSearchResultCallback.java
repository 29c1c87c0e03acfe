/*
 * Reports the outcome of follow requests made from the search screen; UserFollowClickListener
 * creates a new instance for each request. A failure shows a toast by error code, a success shows
 * one through Result.toastMsgBySuccess, and both are skipped once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class GlobalSearchResultCallback implements DataListener {
    final GlobalSearchActivity activity;

    GlobalSearchResultCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(DataFail table) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(table);
        }
    }

    @Override
    public void onSuccess(DataSuccess table) {
        if (!activity.isFinishing()) {
            Result.toastMsgBySuccess(table);
        }
    }
}

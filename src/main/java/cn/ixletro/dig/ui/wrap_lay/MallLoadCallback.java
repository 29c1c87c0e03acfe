/*
 * Handles a mall list load for MainTabMallLay and keeps its loading, error and content states in
 * step with the adapter. The loading and error views appear only while the adapter has no items,
 * so a failed or empty reload over existing items changes nothing on screen. A success with data
 * calls setState(false), replaces the items and stamps lastRefreshTime.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.app.Activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class MallLoadCallback implements DataListener {
	final MainTabMallLay outer;

    MallLoadCallback(MainTabMallLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        if (outer.adapter.isEmpty()) {
        	outer.showLoading();
        }
    }

    @Override
    public void onFail(DataFail result) {
        if (!((Activity) outer.context).isFinishing() && outer.adapter.isEmpty()) {
            Result.toastMsgByErrorCode(result);
            outer.showError();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess result) {
        if (!((Activity) outer.context).isFinishing()) {
            if (result.data != null) {
                outer.setState(false);
                outer.adapter.setItems((List) result.data);
                // Updated only on a non-null success, so failures and empty answers keep the
                // previous time.
                outer.lastRefreshTime = System.currentTimeMillis();
            } else {
                if (outer.adapter.isEmpty()) {
                	outer.showError();
                }
            }
        }
    }
}

/*
 * Drives the perform tab list from a load request. An empty list is cleared at start. A failure
 * toasts the error and passes hasNext and noMore to the list. A success hands the data and result
 * to setData.
 */
package cn.ixletro.dig.ui.wrap_lay;

import java.util.List;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class PerformLoadCallback implements DataListener {
    final MainTabPerform outer;

    PerformLoadCallback(MainTabPerform outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        if (outer.listView.isEmpty()) {
            outer.listView.clearData();
        }
    }

    @Override
	public void onFail(DataFail result) {
        if (!outer.activity.isFinishing()) {
            Result.toastMsgByErrorCode(result);
            outer.listView.updateEmptyState(result.hasNext, result.noMore);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
	public void onSuccess(DataSuccess result) {
        if (!outer.activity.isFinishing()) {
        	// Null data goes to setData unchanged; no empty-state call is made here.
        	outer.listView.setData((List) result.data, result);
        }
    }
}

/*
 * Drives the home list's states from a load request. At start an empty list is cleared. After
 * that, nothing happens once the activity is finishing. A failure toasts the error and passes the
 * result's hasNext and noMore flags to the list. A success hands the data and result to setData,
 * while null data means no next page and no more items.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class HomeLoadCallback implements DataListener {
	final MainTabHomeLay outer;

    HomeLoadCallback(MainTabHomeLay outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        // A list that already shows rows is not cleared at start.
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
            if (result.data != null) {
            	outer.listView.setData((List) result.data, result);
            } else {
                outer.listView.updateEmptyState(false, true);
            }
        }
    }
}

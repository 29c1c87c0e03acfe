/*
 * Data listener for one order-list tab, bound to its own list view, so each tab's results and
 * errors land only in that list. Nothing is drawn once the activity is finishing.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;
import cn.ixletro.dig.ui.wrap_lay.ListViewFriendly;

import java.util.List;

class MyOrderListRequestCallback implements DataListener {
    final MyOrderListActivity activity;
    final ListViewFriendly listView;

    MyOrderListRequestCallback(MyOrderListActivity activity, ListViewFriendly listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onStart() {
        // Only an empty list is cleared before loading, so rows that are already shown stay in
        // place.
        if (listView.isEmpty()) {
            listView.clearData();
        }
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            listView.updateEmptyState(data.hasNext, data.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            List orders = (List) data.data;
            listView.setData(orders, data);
        }
    }
}

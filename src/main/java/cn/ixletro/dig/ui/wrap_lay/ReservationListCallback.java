/*
 * Receives the result of each meeting list request made by ReservationListLayout.requestList and
 * writes it into the layout's list view. Failure and success are ignored while the host activity
 * is finishing, so no toast or view update happens after the screen closes.
 */
package cn.ixletro.dig.ui.wrap_lay;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

class ReservationListCallback implements DataListener {
    final ReservationListLayout owner;

    ReservationListCallback(ReservationListLayout owner){
        this.owner = owner;
    }

    @Override
    public void onStart() {
        if (owner.listView.isEmpty()) {
            owner.listView.clearData();
        }
    }

    @Override
    public void onFail(DataFail fail) {
        // A failure shows the error code as a toast and sets the list's empty or error state from
        // the paging flags carried by the fail object.
        if (!owner.activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            owner.listView.updateEmptyState(fail.hasNext, fail.noMore);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!owner.activity.isFinishing()) {
            // The data is passed on as a raw List together with the success object, so the list
            // view receives its paging details as well.
            owner.listView.setData((List) success.data, success);
        }
    }
}

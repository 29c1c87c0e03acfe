/*
 * List adapter for orders of one status, which its holders read to pick buttons. It owns a lazily
 * built API object and one shared request callback, and offers holders the cancel confirmation and
 * the logistics dialog.
 */
package cn.ixletro.dig.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.util.UiHelper;

public class PerformOrderAdapter extends ListStateAdapter<PerformOrder> {
    /**
     * Set only in the constructor; holders and their click listeners read it.
     */
    int status;
    PerformOrderApi logic;
    DataListener callback = new OrderRequestCallbackImpl(this);

    public PerformOrderAdapter(Context context, int status) {
        super(context);
        this.status = status;
    }

    /**
     * Builds the API on first use only; CancelOrderCallback calls this before reading logic.
     */
    final void ensureLogic() {
        if (logic == null) {
            logic = new PerformOrderApi();
        }
    }

    void confirmCancel(PerformOrder order) {
        // Orders without an id show no dialog; the id string is captured now, so reassigning
        // order.orderId later does not change which order is cancelled.
        if (order != null && order.orderId != null) {
            final String orderId = order.orderId;
            CancelOrderCallback callback = new CancelOrderCallback(this, orderId);
            UiHelper.showConfirm(context, context.getString(R.string.cancel_ticket_hint), callback);
        }
    }

    void showLogistics(PerformOrder order) {
        if (order != null) {
            UiHelper.showOrderDeliver(context, order.logisticsCompany, order.logisticsOrderNo);
        }
    }

    @Override
    public View createItemView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_perform_order, null);
        return view;
    }

    @Override
    public ViewHolder<PerformOrder> createViewHolder(int position) {
        return new PerformOrderHolder(this);
    }
}

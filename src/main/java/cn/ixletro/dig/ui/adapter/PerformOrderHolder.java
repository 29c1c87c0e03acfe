/*
 * Binds one row of the order list. bindView caches the views, sets action button visibility from
 * the adapter's status, and attaches debounced listeners that read the order back from the
 * container's tag_ref; bindData then stores the order there and fills title, cover, show time,
 * ticket type, count, prices and creation time. Because button visibility depends only on the
 * adapter's status, it is set when the view is bound, not per item.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformOrder;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.logic.ImageLoader;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

class PerformOrderHolder extends ViewHolder<PerformOrder> {
    final PerformOrderAdapter owner;

    View container;
    View topDivider;
    TextView titleView;
    ImageView coverView;
    TextView timeView;
    TextView statusView;
    TextView typeView;
    TextView numView;
    TextView priceView;
    TextView totalView;
    TextView createTimeView;
    View cancelButton;
    View payButton;
    View reviewButton;
    View logisticsButton;

    PerformOrderHolder(PerformOrderAdapter owner) {
        this.owner = owner;
    }

    /**
     * Pay, review and row clicks share this listener type, each getting its own instance.
     */
    private View.OnClickListener createActionListener() {
        return new PerformOrderActionClickListener(this);
    }

    /**
     * Every listener reads the order from here, so until bindData has tagged the container they
     * all see null.
     */
    final PerformOrder getOrder() {
        Object tag = container.getTag(R.id.tag_ref);
        if (tag != null && tag instanceof PerformOrder) {
            return (PerformOrder) tag;
        }
        return null;
    }

    @Override
    public void bindView(View v) {
        container = v.findViewById(R.id.container);
        topDivider = v.findViewById(R.id.top_divider);
        titleView = (TextView) v.findViewById(R.id.txt_title);
        coverView = (ImageView) v.findViewById(R.id.image_cover);
        timeView = (TextView) v.findViewById(R.id.txt_show_time);
        statusView = (TextView) v.findViewById(R.id.txt_status);
        typeView = (TextView) v.findViewById(R.id.txt_type);
        numView = (TextView) v.findViewById(R.id.txt_num);
        priceView = (TextView) v.findViewById(R.id.txt_price);
        totalView = (TextView) v.findViewById(R.id.txt_total);
        createTimeView = (TextView) v.findViewById(R.id.txt_create_time);
        cancelButton = v.findViewById(R.id.txt_cancel);
        payButton = v.findViewById(R.id.txt_logistics);
        reviewButton = v.findViewById(R.id.txt_review);
        logisticsButton = v.findViewById(R.id.txt_refund);

        // the adapter's status decides which action buttons are shown
        if (1 == owner.status) {
            // Status 1 (unpaid) shows its label with the cancel and pay buttons.
            statusView.setText(R.string.shipping);
            statusView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.GONE);
            logisticsButton.setVisibility(View.GONE);
        } else {
            // Every status other than 1 hides the status label together with cancel and pay, so
            // only status 1 rows can reach confirmCancel.
            statusView.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            // Status 2 shows only review, and status 3 only logistics. Any other value shows no
            // action button.
            if (2 == owner.status) {
                reviewButton.setVisibility(View.VISIBLE);
                logisticsButton.setVisibility(View.GONE);
            } else if (3 == owner.status) {
                reviewButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.VISIBLE);
            } else {
                reviewButton.setVisibility(View.GONE);
                logisticsButton.setVisibility(View.GONE);
            }
        }

        UiHelper.clearClickListener(cancelButton);
        // The cancel click goes through the adapter's confirmCancel, which asks before cancelling.
        UiHelper.setDebouncedClickListener(cancelButton, new PerformOrderCancelClickListener(this));

        UiHelper.clearClickListener(payButton);
        UiHelper.setDebouncedClickListener(payButton, createActionListener());

        UiHelper.clearClickListener(reviewButton);
        UiHelper.setDebouncedClickListener(reviewButton, createActionListener());

        UiHelper.clearClickListener(logisticsButton);
        // Logistics clicks open the adapter's delivery dialog with the order's logistics company
        // and number.
        UiHelper.setDebouncedClickListener(logisticsButton, new PerformOrderLogisticsClickListener(this));

        // The whole row opens the same order screen as the pay and review buttons.
        UiHelper.setDebouncedClickListener(container, createActionListener());
    }

    @Override
    public void bindData(PerformOrder data, int position) {
        // If this holder showed an item before, a null item leaves its texts and tag in place, so
        // clicks still act on that earlier order.
        if (data != null) {
            container.setTag(R.id.tag_ref, data);
            // Only the first row shows the top divider, e.g. position 0 gets VISIBLE and position
            // 3 gets GONE, which also frees its space.
            topDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            titleView.setText(data.getOrderTicketTitle());
            ImageLoader.loadImage(owner.context, data.getOrderTicketCover(), R.drawable.img_default1).into(coverView);

            String showTimeTxt = TimeUtils.formatDotDateTime(data.getOrderTicketShowTime());
            timeView.setText(owner.resources.getString(R.string.str_show_time, showTimeTxt));

            typeView.setText(PerformTicket.getTypeTxtResId(data.getOrderTicketType()));
            // Converted with String.valueOf, because setText given a bare int would treat it as a
            // string resource id.
            numView.setText(String.valueOf(data.num));

            // Both priceView and totalView show totalPrice through formatTrimmedFloat; the total
            // line also receives num as its first format argument.
            String priceTxt = owner.resources.getString(R.string.number_price_separator,
                    FormatUtils.formatTrimmedFloat(data.totalPrice));
            priceView.setText(priceTxt);

            String totalTxt = owner.resources.getString(R.string.format_order_total,
                    data.num, FormatUtils.formatTrimmedFloat(data.totalPrice));
            totalView.setText(totalTxt);
            createTimeView.setText(TimeUtils.formatChineseDateTimeSecond(data.createDate));
        }
    }
}

/*
 * Binds a PerformTicket to a ticket row, colouring it by sale status and showing the name, current
 * price, status text and, when there is one, a struck-through original price. Colours are resolved
 * from the adapter's resources once per holder in bindView and reused on every bind. bindView also
 * attaches the single click listener, which reads the bound ticket back from the row tag. There
 * are three states: on sale, the isStatusSoon case, and everything else.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.model.PerformTicket;
import cn.ixletro.dig.ui.view.VerticalTextView;
import cn.ixletro.dig.util.FormatUtils;
import cn.ixletro.dig.util.UiHelper;

class PerformTicketViewHolder extends ViewHolder<PerformTicket> {

    /**
     * Clickable root; carries the bound ticket under R.id.ui_tag for PerformTicketClickListener.
     */
    View bindViews;

    TextView nameText;
    TextView priceText;
    TextView statusText;
    TextView originPriceText;
    View statusIcon;
    View checkMark;

    VerticalTextView verticalText;
    View background;

    final TicketAdapter adapter;

    /**
     * Filled once in bindView from the adapter's resources.
     */
    int sellingBgColor;
    int unsellingBgColor;
    int sellingTextColor;
    int unsellingTextColor;
    int offSaleStatusColor;
    int sellingStatusColor;

    PerformTicketViewHolder(TicketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindView(View view) {
        bindViews = view.findViewById(R.id.bind_tag_root);
        background = view.findViewById(R.id.ticket_root);
        nameText = ((TextView) view.findViewById(R.id.ticket_name));
        priceText = ((TextView) view.findViewById(R.id.ticket_price));
        statusText = (TextView) view.findViewById(R.id.ticket_status);
        originPriceText = (TextView) view.findViewById(R.id.ticket_origin_price);
        verticalText = (VerticalTextView) view.findViewById(R.id.ticket_status_vertical);
        checkMark = view.findViewById(R.id.ticket_status_check);
        statusIcon = view.findViewById(R.id.ticket_status_icon);

        unsellingBgColor = adapter.resources.getColor(R.color.wheat);
        sellingBgColor = adapter.resources.getColor(R.color.gainsboro);
        unsellingTextColor = adapter.resources.getColor(R.color.white);
        sellingTextColor = adapter.resources.getColor(R.color.suva_grey);
        sellingStatusColor = adapter.resources.getColor(R.color.salmon);
        offSaleStatusColor = adapter.resources.getColor(R.color.royal_purple);

        // Done once here; bindData only changes this view's text and visibility.
        UiHelper.setStrikeThrough(originPriceText);
        bindViews.setOnClickListener(new PerformTicketClickListener(this));
    }

    @Override
    public void bindData(PerformTicket performTicket, int position) {
        if (performTicket != null) {
            bindViews.setTag(R.id.ui_tag, performTicket);

            // Each branch sets colour and visibility on the same seven views, so a recycled row
            // keeps nothing from its previous ticket's state.
            if (performTicket.isStatusSelling()) {
                priceText.setTextColor(sellingTextColor);
                nameText.setTextColor(sellingTextColor);
                background.setBackgroundColor(sellingBgColor);

                checkMark.setVisibility(View.VISIBLE);
                statusText.setTextColor(sellingStatusColor);
                statusIcon.setVisibility(View.VISIBLE);
                verticalText.setVisibility(View.INVISIBLE);
            } else {
                priceText.setTextColor(unsellingTextColor);
                nameText.setTextColor(unsellingTextColor);
                background.setBackgroundColor(unsellingBgColor);
                checkMark.setVisibility(View.INVISIBLE);
                // Not on sale but isStatusSoon: keeps the sale status colour and icon, and shows
                // the vertical label with the ticket_sold_out text. Any other status hides both
                // the icon and the label.
                if (performTicket.isStatusSoon()) {
                    statusText.setTextColor(sellingStatusColor);
                    statusIcon.setVisibility(View.VISIBLE);
                    verticalText.setText(adapter.resources.getString(R.string.ticket_sold_out));
                    verticalText.setVisibility(View.VISIBLE);
                } else {
                    statusText.setTextColor(offSaleStatusColor);
                    statusIcon.setVisibility(View.INVISIBLE);
                    verticalText.setVisibility(View.INVISIBLE);
                }
            }
            nameText.setText(performTicket.getTitle());
            priceText.setText(FormatUtils.formatTrimmedFloat(performTicket.getSellingTicketPrice()));
            // getTypeTxtResId gives a string resource id, so the int overload of setText is used.
            statusText.setText(performTicket.getTypeTxtResId());
            float originPrice = performTicket.getOriginTicketPrice();
            // An original price of zero or below counts as none; INVISIBLE rather than GONE keeps
            // the space in the row's layout.
            if (originPrice <= 0.0f) {
                originPriceText.setVisibility(View.INVISIBLE);
            } else {
                originPriceText.setText(adapter.resources.getString(R.string.format_ticket_price,
                        FormatUtils.formatTrimmedFloat(originPrice)));
                originPriceText.setVisibility(View.VISIBLE);
            }

        }
    }

}

/*
 * A contact row built in code: a text column and a check area side by side, followed by a divider.
 * The text column holds name and phone on one line, with the address and an optional tip below.
 * Padding and the visible parts come from the owning PayContactsLay through lay.padding and
 * lay.layType. setContacts fills the texts and stores the contact as the view's tag, which
 * getContacts reads back. Clicks on the check area go through PayContactsClickForwarder to the
 * listener given with setClickListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

class PayContactsItemView extends LinearLayout {

    private Context context;
    private LinearLayout checkContainer;
    private ImageView checkIcon;
    private View divider;

    private TextView receiverNameText;
    private TextView receiverPhoneText;
    private TextView receiverAddressText;
    private TextView tipText;

    /**
     * Package-visible so that PayContactsClickForwarder can read it on each click. It stays null
     * until setClickListener is called.
     */
    OnClickListener clickListener;

    final PayContactsLay lay;

    public PayContactsItemView(PayContactsLay lay, Context context) {
        super(context);
        // lay is assigned before initLayout because building the views reads lay.padding and
        // lay.layType.
        this.lay = lay;
        initLayout(context);
    }

    private void initLayout(Context context) {
        this.context = context;

        // 主布局：线性垂直
        setOrientation(VERTICAL);

        LinearLayout itemLay = new LinearLayout(this.context);
        itemLay.setOrientation(LinearLayout.HORIZONTAL);
        itemLay.setGravity(Gravity.CENTER_VERTICAL);
        addView(itemLay);

        LinearLayout textLay = new LinearLayout(this.context);
        textLay.setOrientation(LinearLayout.VERTICAL);
        // Horizontal padding comes from the owning layout, and vertical padding is a fixed 13 dp
        // top and bottom.
        textLay.setPadding(lay.padding, UiHelper.dpToPx(this.context, 13f), lay.padding, UiHelper.dpToPx(this.context, 13f));
        // Width 0 with weight 1 lets the text column take all the width the check area leaves.
        itemLay.addView(textLay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        LayoutParams params;
        {
            LinearLayout line = new LinearLayout(this.context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            textLay.addView(line);

            receiverNameText = createNameText();
            // The name takes the remaining width and ends with an ellipsis, so a long name never
            // pushes the phone number off the line.
            line.addView(receiverNameText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            receiverPhoneText = createNameText();
            line.addView(receiverPhoneText);
        }

        // 地址区域
        LinearLayout addressLayout = new LinearLayout(this.context);
        addressLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLay.addView(addressLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        {
            // 收件人地址
            receiverAddressText = createAddressText();
            // Weight 1 on the address keeps the tip at its own width at the right end of the line.
            addressLayout.addView(receiverAddressText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

            tipText = new TextView(this.context);
            tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tipText.setTextColor(0xFF32669F);
            tipText.setText(R.string.pay_contacts_default_tip);
            tipText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_pay_contacts_modify, 0, 0, 0);
            tipText.setCompoundDrawablePadding(UiHelper.dpToPx(this.context, 2.5f));
            tipText.setGravity(Gravity.CENTER_VERTICAL);
            addressLayout.addView(tipText);
        }

        checkContainer = new LinearLayout(this.context);
        checkContainer.setOrientation(LinearLayout.HORIZONTAL);
        checkContainer.setPadding(UiHelper.dpToPx(this.context, 15f), 0, lay.padding, 0);
        checkContainer.setGravity(Gravity.CENTER_VERTICAL);
        // MATCH_PARENT height gives the check area the full row height as its tap area.
        itemLay.addView(checkContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        {
            checkIcon = new ImageView(this.context);
            checkContainer.addView(checkIcon);
        }

        divider = new View(this.context);
        divider.setBackgroundColor(getResources().getColor(R.color.pay_panel_divider));
        // The divider height comes from a dimension resource, and the divider is inset by
        // lay.padding on both sides.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_divider));
        params.setMargins(lay.padding, 0, lay.padding, 0);
        addView(divider, params);

        // 点击事件转发
        UiHelper.setDebouncedClickListener(checkContainer, new PayContactsClickForwarder(this));

        // Applies the visibility for the current layType once at creation. A later layType change
        // takes effect only when updateStateViews is called again.
        updateStateViews();
    }

    private TextView createNameText() {
        PatchedTextView tv = new PatchedTextView(context);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF333333);

        return tv;
    }

    private TextView createAddressText() {
        PatchedTextView tv = new PatchedTextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(0xFF888888);

        return tv;
    }

    public PayContacts getContacts() {
        Object data = getTag();
        // instanceof is false for null, so a missing tag or any tag that is not a PayContacts
        // yields null.
        return null != data && data instanceof PayContacts ? (PayContacts) data : null;
    }

    public void setClickListener(OnClickListener lstn) {
        clickListener = lstn;
    }

    /**
     * Null contacts return early and leave the previous tag and texts. A null name or phone shows
     * as empty text.
     */
    public void setContacts(PayContacts contacts) {
        if (null == contacts) {
            return;
        }
        
        setTag(contacts);
        
        receiverNameText.setText(contacts.receiver == null ? "" : contacts.receiver);
        receiverPhoneText.setText(contacts.receiverPhone == null ? "" : contacts.receiverPhone);

        // A null or empty address drops the 6 dp top gap along with the text. A present address
        // gets the gap to set it apart from the name line.
        if (TextUtils.isEmpty(contacts.receiverAddress)) {
            receiverAddressText.setPadding(0, 0, 0, 0);
            receiverAddressText.setText("");
        } else {
            receiverAddressText.setPadding(0, UiHelper.dpToPx(context, 6f), 0, 0);
            receiverAddressText.setText(contacts.receiverAddress);
        }
    }

    public void setChecked(boolean isChecked) {
        // Swaps the check icon. In layType 3 this replaces the delete icon that updateStateViews
        // set, so the order of the two calls decides which icon shows.
        checkIcon.setImageResource(isChecked ? R.drawable.icon_contacts_selected : R.drawable.icon_contacts_unselected);
    }

    public void updateStateViews() {
        // Type 1 hides the check area, divider and tip. Type 2 shows the check area and divider
        // only. Type 3 shows all three and sets the delete icon. Any other value leaves visibility
        // unchanged.
        switch (lay.layType) {
        case 1:
            checkContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
            break;
        case 2:
            checkContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            break;
        case 3:
            checkContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
            checkIcon.setImageResource(R.drawable.icon_contacts_delete);
            break;
        }
    }
}

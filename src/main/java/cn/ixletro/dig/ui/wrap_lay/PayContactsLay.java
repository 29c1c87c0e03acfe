/*
 * Shows a titled vertical list of payment contacts, with a hint button in the title bar and an add
 * bar below the list. The layout has three modes, held in layType: mode 1 shows one contact
 * read-only and hides the hint and the add bar, mode 2 lets the user pick one contact with check
 * marks, and mode 3 is a manage mode. The hint toggles between modes 2 and 3. viewMap links each
 * contact to its row view, so lookups depend on PayContacts equality, and setLayType walks the map
 * to refresh every row. The chosen contact is kept in choosePayContacts and written to AppSettings
 * on every selection; setData reads it back to restore the choice.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.PayContacts;
import cn.ixletro.dig.logic.api.PerformOrderApi;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import cn.ixletro.dig.R;

public class PayContactsLay extends LinearLayout {
    LinearLayout contactsLayout;
    private LinearLayout addBar;

    /**
     * A HashMap keyed by PayContacts, so equals and hashCode decide which row a contact maps to.
     * createContactView fills it and clearContacts empties it.
     */
    HashMap<PayContacts, PayContactsItemView> viewMap = new HashMap<>();

    private PayContacts choosePayContacts;

    PerformOrderApi payContactsLogic;

    int padding;
    private TextView titleView;
    private TextView hintView;

    Context context;
    /**
     * Mode 1, 2 or 3 as handled in setLayType; it starts in choose mode 2.
     */
    int layType = 2;

    public PayContactsLay(Context context) {
        super(context);
        init(context);
    }

    public PayContactsLay(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    /**
     * Swaps choose mode 2 and manage mode 3; in mode 1 nothing changes.
     */
    final void refreshLayType(){
        if(2 == layType) {
            setLayType(3);
        }else if(3 == layType){
            setLayType(2);
        }
    }


    private void init(Context context) {
        this.context = context;
        padding = getResources().getDimensionPixelSize(R.dimen.default_gap);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.page_bg_white));


        //标题部分
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_item_title_h)));
        addView(titleBar);

        titleView = new PatchedTextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_title));
        titleView.setTextColor(getResources().getColor(R.color.pay_panel_title_text));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(R.string.pay_contacts_title);
        titleBar.addView(titleView);

        hintView = new TextView(context);
        hintView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_title));
        hintView.setTextColor(0xff333333);
        hintView.setPadding(padding, 0, padding, 0);
        titleBar.addView(hintView);
        UiHelper.clearClickListener(hintView);
        // Any earlier listener is cleared first, so only the debounced toggle runs.
        UiHelper.setDebouncedClickListener(hintView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayType();
            }
        });

        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.pay_panel_divider));
        divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_divider)));
        addView(divider);


        //联系人部分
        contactsLayout = new LinearLayout(context);
        contactsLayout.setOrientation(VERTICAL);
        addView(contactsLayout);

        //添加新联系人
        addBar = new LinearLayout(context);
        addBar.setOrientation(HORIZONTAL);
        addBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 50)));
        addBar.setGravity(Gravity.CENTER);
        addView(addBar);

        ImageView ivAdd = new ImageView(context);
        ivAdd.setImageResource(R.drawable.icon_contacts_add);
        addBar.addView(ivAdd);

        TextView addContactsHint = new TextView(context);
        addContactsHint.setPadding(UiHelper.dpToPx(context, 6), 0, 0, 0);
        addContactsHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addContactsHint.setTextColor(0xffacacac);
        addContactsHint.setSingleLine(true);
        addContactsHint.setText(R.string.pay_contacts_add);
        addBar.addView(addContactsHint);
        UiHelper.clearClickListener(addBar);
        UiHelper.setDebouncedClickListener(addBar, new AddPayContactsClickListener(this));


        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(VERTICAL);
        bottomBar.setBackgroundColor(getResources().getColor(R.color.panel_bg_white));
        addView(bottomBar);

        View bottomTagView = new View(context);
        bottomTagView.setBackgroundColor(getResources().getColor(R.color.pay_panel_bottom_bar));
        LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_divider));
        bottomLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ticket_order_divider_margin_bottom);
        bottomBar.addView(bottomTagView, bottomLp);
    }

    /**
     * applyLayType runs after the rows are removed, so the hint hides. It runs before viewMap is
     * cleared, so the old rows still receive updateStateViews once.
     */
    private void clearContacts() {
        contactsLayout.removeAllViews();
        applyLayType();
        viewMap.clear();
        choosePayContacts = null;
    }

    /**
     * Re-runs setLayType with the current mode. Callers use it after rows change, because hint
     * visibility depends on the row count.
     */
    final void applyLayType(){
        setLayType(layType);
    }

    /**
     * Only contacts that have a row are offered for deletion, and a null receiver shows as an
     * empty name in the message. The confirm listener receives this layout and the contact.
     */
    final void showDeleteConfirm(final PayContacts contacts){
        if(null == contacts || !viewMap.containsKey(contacts)){
            return;
        }
        UiHelper.showConfirm(context, context.getString(R.string.pay_contacts_delete_confirm,
                (null == contacts.receiver  ? "" : contacts.receiver)),
                new DeletePayContactsConfirmListener(this, contacts));
    }

    /**
     * Adjusts only the selection. With no rows left, the choice becomes null; if the removed
     * contact was the chosen one, the top row's contact is selected instead. Rows and viewMap
     * entries are not touched here.
     */
    final  void removeContacts(PayContacts contacts){
        if(null == contacts) {
            return;
        }
        if(contactsLayout.getChildCount() <= 0) {
            choosePayContacts = null;
            return;
        }
        if (contacts.equals(choosePayContacts)) {
            PayContactsItemView first = (PayContactsItemView) contactsLayout.getChildAt(0);
            if (null != first && null != first.getContacts()) {
                selectContacts(first.getContacts());
            }
        }
    }

    final void selectContacts(PayContacts contacts){
        if(null == contacts){
            return;
        }
        // Check marks are drawn only in choose mode; in other modes the choice is still stored and
        // saved.
        if(2 == layType) {
            for (Map.Entry<PayContacts, PayContactsItemView> entry : viewMap.entrySet()) {
                entry.getValue().setChecked(contacts.equals(entry.getKey()));
            }
        }
        choosePayContacts = contacts;
        // Saved on every selection, including the automatic ones from setData and addContacts.
        AppSettings.setLastPayContacts(choosePayContacts);
    }


    /**
     * Registers the row in viewMap before the listeners are attached. The row's plain click
     * listener and its own setClickListener each receive this layout and the contact.
     */
    private PayContactsItemView createContactView(final  PayContacts contacts){
        PayContactsItemView v = new PayContactsItemView(PayContactsLay.this, context);
        v.setContacts(contacts);
        v.updateStateViews();
        viewMap.put(contacts, v);

        v.setOnClickListener(new PayContactsEditListener(this, contacts));

        v.setClickListener(new PayContactsSelectListener(this, contacts));


        return v;
    }

    /**
     * Sets the title, hint and add bar for the mode, then refreshes every row in viewMap. Hint
     * visibility depends on the child count, which is why callers re-apply the mode after adding
     * rows. A type other than 1 to 3 changes only layType and the row refresh.
     */
    private void setLayType(int type){
        this.layType = type;
        switch (layType){
            case 1:
                titleView.setText(R.string.pay_contacts_receive_info);
                hintView.setVisibility(GONE);
                addBar.setVisibility(GONE);
                break;
            case 2:
                titleView.setText(R.string.pay_contacts_title);
                hintView.setText(R.string.pay_contacts_hint_choose);
                hintView.setVisibility(contactsLayout.getChildCount() > 0 ? VISIBLE : GONE);
                addBar.setVisibility(VISIBLE);
                break;
            case 3:
                titleView.setText(R.string.pay_contacts_title);
                hintView.setText(R.string.pay_contacts_hint_manage);
                hintView.setVisibility(contactsLayout.getChildCount() > 0 ? VISIBLE : GONE);
                addBar.setVisibility(VISIBLE);
                break;
        }


        //修改编辑模式
        for(Map.Entry<PayContacts, PayContactsItemView > entry : viewMap.entrySet()){
            PayContactsItemView v = entry.getValue();
            v.updateStateViews();
            // In choose mode, a row is checked only if its contact equals the current choice; with
            // no choice, every row is unchecked.
            if(2 == type){
                v.setChecked(null != choosePayContacts && choosePayContacts.equals(entry.getKey()));
            }
        }
    }


    /**
     * 添加新数据
     */
    public void addContacts(PayContacts data){
        if(null == data){
            return;
        }
        // A new contact goes to the top of the list and then becomes the choice.
        contactsLayout.addView(createContactView(data), 0);
        applyLayType();
        selectContacts(data);
    }

    public void updateContacts(PayContacts data){
        if(null == data || !viewMap.containsKey(data)){
            return;
        }
        // The row is found by equality, so data may be a new instance of an existing contact.
        // HashMap.put with an equal key keeps the old key object and only replaces the value,
        // which here is the same row.
        PayContactsItemView v = viewMap.get(data);
        v.setContacts(data);
        viewMap.put(data, v);
        // Replaces the stored choice with the newer instance, so getChoosePayContacts returns the
        // updated fields.
        if(data.equals(choosePayContacts)){
            choosePayContacts = data;
        }
    }

    public PayContacts getChoosePayContacts() {
        return choosePayContacts;
    }

    /**
     * Always resets to mode 2. A null or empty list leaves no selection. Otherwise the list's own
     * entry equal to the last persisted contact is selected, else the first one.
     */
    public void setData(List<PayContacts> data) {
        // The mode is set before clearing, so the rows built below start in choose mode.
        setLayType(2);
        clearContacts();
        if(null == data || data.isEmpty()){
            return;
        }

        int count = data.size();
        for(int i = 0; i < count; i++){
            contactsLayout.addView(createContactView(data.get(i)));
        }
        applyLayType();

        PayContacts cacheContacts = AppSettings.getLastPayContacts();
        // contains and indexOf use equals, so the saved contact matches by value and the list's
        // own instance is chosen. Example: if the saved contact equals the third entry,
        // data.get(2) is selected; otherwise data.get(0) is.
        if(null != cacheContacts && data.contains(cacheContacts)) {
            selectContacts(data.get(data.indexOf(cacheContacts)));
        }else {
            selectContacts(data.get(0));
        }
    }

    public void setOnlyShowData(PayContacts data){
        // Read-only mode with exactly one row and no selection, because clearContacts resets the
        // choice.
        setLayType(1);
        clearContacts();
        contactsLayout.addView(createContactView(data));
        applyLayType();

    }
}

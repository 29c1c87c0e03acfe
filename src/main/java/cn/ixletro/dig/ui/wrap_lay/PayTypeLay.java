/*
 * Lets the user pick a payment type from two rows, Alipay as type 1 and WeChat as type 2, or shows
 * a collapsed one-line summary instead. Construction builds the expanded list, the collapsed bar
 * and a bottom divider, then starts expanded with the type saved in AppSettings checked. typeIcons
 * maps each type number to its check-mark ImageView, so selectPayType can redraw all the marks in
 * one pass and then save the type. setShowPayType switches to the collapsed summary and records
 * the type only locally, without saving it or redrawing the marks.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.R;

/**
 * 支付方式选择界面
 */

public class PayTypeLay extends LinearLayout {
    /**
     * Current type: 1 or 2 from the rows, or whatever value selectPayType or setShowPayType was
     * given.
     */
    private int payType;

    /**
     * Keyed by type number; createTypeItem fills it and selectPayType reads it.
     */
    private SparseArray<ImageView> typeIcons = new SparseArray<>();
    private int padding;
    private LinearLayout expandedLayout;
    private LinearLayout collapsedLayout;
    private TextView selectedTypeView;
    private Context context;

    public PayTypeLay(Context context) {
        super(context);
        init(context);
    }


    public PayTypeLay(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    /**
     * 单个选项的布局
     */
    private View createTypeItem(int iconRes, int titleRes, int subTitleRes, final int type, boolean isLastOne){
        LinearLayout ll = new LinearLayout(context);
        ll.setPadding(padding, 0, padding, 0);
        ll.setOrientation(VERTICAL);

        LinearLayout l = new LinearLayout(context);
        l.setOrientation(HORIZONTAL);
        // Padding of 1.5dp on the left and 10dp top and bottom, with no right padding beyond the
        // outer row's padding.
        l.setPadding(UiHelper.dpToPx(context, 1.5f), UiHelper.dpToPx(context, 10), 0, UiHelper.dpToPx(context, 10));
        l.setGravity(Gravity.CENTER_VERTICAL);
        ll.addView(l);

        // 支付方式图标
        ImageView ivIcon = new ImageView(context);
        ivIcon.setImageResource(iconRes);
        l.addView(ivIcon);

        LinearLayout textL = new LinearLayout(context);
        textL.setOrientation(VERTICAL);
        textL.setPadding(UiHelper.dpToPx(context,14),0,padding,0);
        textL.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 lets the text column take the space the two icons leave.
        l.addView(textL, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView title = new PatchedTextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(0xff222222);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(titleRes);
        textL.addView(title);

        TextView subTitle = new PatchedTextView(context);
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        subTitle.setTextColor(0xff888888);
        subTitle.setSingleLine(true);
        subTitle.setEllipsize(TextUtils.TruncateAt.END);
        subTitle.setPadding(0, UiHelper.dpToPx(context, 6),0, 0);
        subTitle.setText(subTitleRes);
        textL.addView(subTitle);

        // 显示对号
        ImageView ivSelected = new ImageView(context);
        // Has no image until selectPayType sets the selected or unselected icon.
        l.addView(ivSelected);

        // A later item with the same type would replace this mark in typeIcons.
        typeIcons.put(type, ivSelected);

        // The last row gets no split line below it.
        if(!isLastOne){
            View splitLine = new View(context);
            splitLine.setBackgroundColor(getResources().getColor(R.color.pay_panel_divider));
            ll.addView(splitLine, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_divider)));
        }


        // 点击选中该支付方式，并存入 AppSettings
        ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(type);
            }
        });
        return ll;
    }

    /**
     * 加入标题和支付方式选项，并选中已保存的支付方式
     */
    private void initTypeItems(){
        TextView title = new PatchedTextView(context);
        LinearLayout.LayoutParams titleLp = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_item_title_h));
        titleLp.setMargins(padding, 0, padding, 0);
        title.setLayoutParams(titleLp);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_title));
        title.setTextColor(getResources().getColor(R.color.pay_panel_title_text));
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(R.string.pay_type_choose_title);
        expandedLayout.addView(title);

        // 标题和选项之间的分割线
        View divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.pay_panel_divider));
        divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_divider)));
        expandedLayout.addView(divider);

        expandedLayout.addView(createTypeItem(R.drawable.icon_pay_ali, R.string.pay_type_alipay, R.string.pay_type_alipay_desc, 1, false));

        expandedLayout.addView(createTypeItem(R.drawable.icon_pay_wechat, R.string.pay_type_wechat, R.string.pay_type_wechat_desc, 2, true));

        // Runs after both rows exist, so both marks are drawn; it also writes the loaded value
        // straight back to AppSettings.
        selectPayType(AppSettings.getPayType());
    }

    /**
     * 选择哪一种支付类型
     * @param newPayType 选中的支付方式
     */
    void selectPayType(int newPayType){
        // A type with no row leaves every mark unselected but is still stored and saved. Example:
        // with types 1 and 2 registered, selecting 2 sets mark 1 to unselected and mark 2 to
        // selected.
        int size = typeIcons.size();

        for (int i = 0; i < size; i++) {
            setCheckIcon(typeIcons.valueAt(i), typeIcons.keyAt(i) == newPayType);
        }
        this.payType = newPayType;
        AppSettings.setPayType(this.payType);
    }

    private void init(Context context) {
        // context and padding are set first because initTypeItems and initCollapsedBar read them.
        this.context = context;
        padding = getResources().getDimensionPixelSize(R.dimen.default_gap);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.page_bg_white));


        expandedLayout = new LinearLayout(context);
        expandedLayout.setOrientation(VERTICAL);
        addView(expandedLayout);
        initTypeItems();


        collapsedLayout = new LinearLayout(context);
        LinearLayout.LayoutParams collapseLp = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context,43));
        collapseLp.setMargins(padding, 0, padding, 0);
        collapsedLayout.setLayoutParams(collapseLp);
        collapsedLayout.setOrientation(HORIZONTAL);
        collapsedLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(collapsedLayout);

        // 收起状态
        initCollapsedBar();

        // 增加线
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(VERTICAL);
        ll.setBackgroundColor(getResources().getColor(R.color.panel_bg_white));
        addView(ll);

        View bottomTagView = new View(context);
        bottomTagView.setBackgroundColor(getResources().getColor(R.color.pay_panel_bottom_bar));
        LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ticket_order_divider));
        bottomLp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.ticket_order_divider_margin_bottom);
        ll.addView(bottomTagView, bottomLp);

        // Starts expanded; only setShowPayType collapses it.
        setExpanded(true);

    }

    private void setCheckIcon(ImageView iv, boolean selected){
        if(null != iv){
            iv.setImageResource(selected ? R.drawable.icon_contacts_selected : R.drawable.icon_contacts_unselected);
        }
    }

    private void setExpanded(boolean expanded){
        if(expanded){
            expandedLayout.setVisibility(VISIBLE);
            collapsedLayout.setVisibility(GONE);
        }else{
            expandedLayout.setVisibility(GONE);
            collapsedLayout.setVisibility(VISIBLE);
        }
    }

    private void initCollapsedBar(){
        TextView titleView = new PatchedTextView(context);
        LinearLayout.LayoutParams titlelP = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titlelP.rightMargin = padding;
        titleView.setLayoutParams(titlelP);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_title));
        titleView.setTextColor(getResources().getColor(R.color.pay_panel_title_text));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setText(R.string.pay_type_title);
        collapsedLayout.addView(titleView);


        // setShowPayType fills in this text; it stays empty until then.
        selectedTypeView = new PatchedTextView(context);
        selectedTypeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ticket_order_sub_title));
        selectedTypeView.setTextColor(getResources().getColor(R.color.pay_panel_selected_text));
        selectedTypeView.setSingleLine(true);
        selectedTypeView.setEllipsize(TextUtils.TruncateAt.END);
        collapsedLayout.addView(selectedTypeView);




    }



    public int getPayType(){
        return this.payType;
    }


    /**
     * Collapses the view and shows the name of the given type. Any value other than 2 shows the
     * full Alipay name, while payType keeps the given value. Neither AppSettings nor the check
     * marks change.
     */
    public void setShowPayType(int payType){
        this.payType = payType;
        setExpanded(false);
        switch (payType){
            case  1 :
                selectedTypeView.setText(R.string.pay_type_alipay_full);
                break;
            case  2 :
                selectedTypeView.setText(R.string.pay_type_wechat);
                break;
            default:
                selectedTypeView.setText(R.string.pay_type_alipay_full);
                break;
        }

    }

}

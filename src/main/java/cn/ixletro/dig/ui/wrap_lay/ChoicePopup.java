/*
 * Shows a vertical list of numeric values, each rendered through TimeUtils.formatChineseYearMonth,
 * in a focusable PopupWindow below an anchor view. setItems rebuilds one text row per value,
 * keeping itemViews in the same order as values, and then measures the content so show can center
 * it on the anchor. A row click goes through ChoiceItemClickListener to selectItem, which
 * highlights that row, dismisses the popup and hands the chosen value to the listener. Call
 * setItems before show, since until then show returns without displaying anything.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.TimeUtils;
import cn.ixletro.dig.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择popup
 */
public class ChoicePopup {
    private Context context;
    private LinearLayout container;

    private OnChoiceSelectedListener listener;
    private Resources resources;
    private List<Integer> values;
    private int marginV;
    private int marginH;
    private int itemPaddingV;
    private int itemPaddingH;
    /**
     * Natural width of all rows, set by the measure at the end of setItems and used by show for
     * centering; it is zero until setItems runs.
     */
    private int contentWidth;// 测量出的内容宽度

    /**
     * Row views kept in the same order as values, so one index picks both a row and its value.
     */
    private ArrayList<TextView> itemViews = new ArrayList<TextView>();

    public ChoicePopup(Context context) {
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        resources = context.getResources();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        int bgResId = R.drawable.choice_popup_bg;
        container.setBackgroundResource(bgResId);

        itemPaddingH = resources.getDimensionPixelSize(R.dimen.dp6);
        itemPaddingV = resources.getDimensionPixelSize(R.dimen.dp8);
        marginH = UiHelper.dpToPx(context, 2f);
        marginV = UiHelper.dpToPx(context, 4f);

        popupWindow = new PopupWindow(container, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent));
    }

    private PopupWindow popupWindow;
    public void dismiss() {
        popupWindow.dismiss();
    }

    // index < size
    public void selectItem(int index) {
        int size = itemViews.size();
        // Out-of-range indexes, such as -1, return before any restyling, dismissing or callback.
        if (index < 0 || index >= size) {
            return ;
        }

        // With a single row its style is left as setItems built it, because highlighting only runs
        // when there is more than one row.
        if (size > 1) {
            for (int idx = 0; idx < size; idx++) {
                TextView itemView = itemViews.get(idx);
                if (idx == index) {
                    itemView.setTextColor(resources.getColor(R.color.primary_color));
                    itemView.setBackgroundResource(R.drawable.choice_popup_item_pressed);
                } else {
                    itemView.setTextColor(resources.getColor(R.color.black_aa));
                    itemView.setBackgroundResource(android.R.color.transparent);
                }
                // Padding is set again after setBackgroundResource, because a background drawable
                // that has its own padding replaces the view's padding.
                itemView.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
            }
        }

        // The listener receives the value at index, not the index itself, and it runs after the
        // window has been dismissed.
        dismiss();
        if (listener != null) {
            listener.onSelected(values.get(index));
        }
    }

    public void show(View anchor) {
        if (anchor == null || values == null || values.isEmpty()) {
            return ;
        }

        int anchorW = anchor.getWidth();
        // Centers the content under the anchor: an anchor 300 px wide and content 200 px wide give
        // an offset of 50, and content wider than the anchor clamps to 0.
        int xOffset = (anchorW - contentWidth) / 2;
        if (xOffset < 0) {
            xOffset = 0;
        }
        // The negative offset moves the window up by the dp46 dimension from its usual place under
        // the anchor.
        int yOffset = -resources.getDimensionPixelSize(R.dimen.dp46);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void setOnChoiceSelectedListener(OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Integer> values, int selectedIndex) {
        this.values = values;
        // A null list keeps the old rows, but show then returns early because values is null.
        if(this.values == null){
            return;
        }
        container.removeAllViews();
        itemViews.clear(); // 初始化时先清空，防止重复

        TextView itemView;
        LinearLayout.LayoutParams lp;
        int size = this.values.size();
        for (int index = 0; index < size; index++) {
            int periodId = this.values.get(index);
            String text = TimeUtils.formatChineseYearMonth(periodId);

            itemView = new PatchedTextView(context);
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(marginH, marginV, marginH, marginV);
            itemView.setLayoutParams(lp);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            itemView.setTextColor(resources.getColor(R.color.black_aa));
            itemView.setPadding(itemPaddingH, itemPaddingV, itemPaddingH, itemPaddingV);
            itemView.setGravity(Gravity.CENTER);
            itemView.setText(text == null ? "" : text);
            container.addView(itemView);
            itemViews.add(itemView);

            itemView.setOnClickListener(new ChoiceItemClickListener(this, index));
        }

        // selectItem also dismisses the popup and calls the listener, so a valid selectedIndex
        // reports its value during setItems, while -1 only skips the highlighting.
        selectItem(selectedIndex);

        // 计算视图显示大小
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the content's natural width before the window is
        // ever shown.
        container.measure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = container.getMeasuredWidth();
    }

}

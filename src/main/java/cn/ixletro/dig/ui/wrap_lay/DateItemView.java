/*
 * A square calendar cell that draws a centered day number, a status mark in the bottom-right
 * corner and a tag in the top-right corner. initView must run first: it builds the children and
 * sets the initialized flag that setData and updateStatus check, so calls made before it are
 * ignored. setData fills in the number and background and hides the mark and tag, and updateStatus
 * then shows one of the two. A click passes the current DateItem to the OnDateItemClickListener
 * through DateItemViewClickListener.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.ui.view.PatchedTextView;

public class DateItemView extends RelativeLayout {
    private TextView countText;
    private TextView tagText;

    private ImageView markImage;
    DateItem itemData;
    OnDateItemClickListener clickListener;
    private boolean initialized = false;

    public DateItemView(Context context) {
        super(context);
    }

    public void updateStatus(int newStatus) {
        if (!initialized || itemData == null) {
            return ;
        }
        // Both indicators are hidden first, so each status shows at most one of them.
        markImage.setVisibility(View.GONE);
        tagText.setVisibility(View.GONE);
        itemData.type = newStatus;
        switch (newStatus) {
            // Status -1 shows only the tag, 1 and 2 show only the mark, and any other value leaves
            // both hidden.
            case -1:
                tagText.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                int payResId = R.drawable.ic_task_unfinished;
                // For both status 1 and 2, today's cell gets the finished icon and every other day
                // gets the unfinished one.
                if (itemData.isToday) {
                    payResId = R.drawable.ic_task_finished;
                }
                markImage.setImageResource(payResId);
                markImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * init size of itemView, 中间是数字，右下角是状态标识，右上角是文案
     * @param itemSize
     * @param noMarginRight 不设置右边的margin
     */
    public void initView(int itemSize, boolean noMarginRight) {
        if (itemSize <= 0) {
            return ;
        }

        int dp2 = getResources().getDimensionPixelSize(R.dimen.dp2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize, itemSize);
        lp.setMargins(0, 0, noMarginRight ? 0 : dp2, dp2);
        setLayoutParams(lp);

        // Old children are dropped, so a second initView rebuilds the cell instead of stacking new
        // views on the old ones.
        removeAllViews();
        Context context = getContext();

        // init number text
        countText = new PatchedTextView(context);
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.CENTER_IN_PARENT);
        countText.setLayoutParams(flp);
        // Sizes follow itemSize in pixels: with itemSize 90 the number is 30 px, the mark is 30 px
        // square, and the tag text is 22 px by integer division.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize / 3);
        countText.setTextColor(getResources().getColor(R.color.black_aa));
        addView(countText);

        int itemImageSize = itemSize / 3;
        // An itemSize of 1 or 2 divides to 0, so the mark falls back to 10 px.
        if (itemImageSize <= 0) {
            itemImageSize = 10;
        }
        // mark image, 进行状态标识
        markImage = new ImageView(context);
        RelativeLayout.LayoutParams markLp = new RelativeLayout.LayoutParams(itemImageSize, itemImageSize);
        markLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        markLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        markLp.rightMargin = dp2;
        markLp.bottomMargin = dp2;
        markImage.setLayoutParams(markLp);
        markImage.setImageResource(R.drawable.ic_task_unfinished);
        addView(markImage);

        // init balances tag
        tagText = new PatchedTextView(context);
        RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagText.setLayoutParams(tagLp);
        tagText.setBackgroundResource(R.drawable.date_item_tag);
        tagText.setPadding(dp2, 0, dp2, 0);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemSize / 4);
        tagText.setTextColor(Color.WHITE);
        tagText.setText(R.string.tag_time_balance);
        addView(tagText);

        // let view support backgroud state change
        setBackgroundResource(R.drawable.date_item_bg);
        // set click listener
        setOnClickListener(new DateItemViewClickListener(this));
        initialized = true;
    }

    public DateItem getItemData() {
        return itemData;
    }
    public void setData(DateItem item) {
        if (!initialized || item == null) {
            return ;
        }
        itemData = item;

        // Cells whose day is 0 or less hide the number and keep their current background.
        if (itemData.day <= 0) {
            countText.setVisibility(View.GONE);// 日期不大于0,不显示
        } else {
            countText.setText(itemData.day + "");
            countText.setVisibility(View.VISIBLE);
            // Today is drawn white on its own background, later days in black_88, and earlier days
            // in black_aa.
            countText.setTextColor(itemData.isToday ? Color.WHITE :
                (itemData.isAfterToday ? getResources().getColor(R.color.black_88)
                    : getResources().getColor(R.color.black_aa)));

            int bgResId = R.drawable.date_item_bg;
            if (itemData.isToday) {
                bgResId = R.drawable.date_item_bg_today;
            }
            setBackgroundResource(bgResId); // 今天要加背景
        }
        // setData always clears both indicators, so updateStatus must be called after it to show a
        // status.
        markImage.setVisibility(View.GONE);
        tagText.setVisibility(View.GONE);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listner) {
        clickListener = listner;
    }
}

/*
 * Builds one horizontal row: a clickable text label on the left, then up to seven square user
 * avatars, then a dots slot when there are more than seven users. setUsers rebuilds the row on
 * each call. It measures the label first, because the label's width feeds the slot width that the
 * avatar and dots builders read from itemWidth. setItemSize and setSidePadding only store values,
 * so they must be called before setUsers to affect the next build. The label passes its clicks to
 * whatever listener is stored when the click happens.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.data.model.UserOper;
import cn.ixletro.dig.ui.view.PatchedTextView;
import cn.ixletro.dig.util.UiHelper;

import java.util.List;
import cn.ixletro.dig.R;

public class OperUserListLay extends LinearLayout {
    private int sidePadding;
    /**
     * Gap in pixels, used as the left margin of every avatar and dots slot and as the label's
     * horizontal padding. It starts as the default_gap_half dimension, and setItemSize replaces
     * it.
     */
    private int spacing ;
    Context context;
    /**
     * Slot width that setUsers computes before any slot is built; createUserView and
     * createMoreView read it.
     */
    private int itemWidth;
    /** Avatar width fixed by setItemSize; 0 shares the screen width out among the slots. */
    private int fixedItemWidth;
    View.OnClickListener frontBtnClickListener;
    public OperUserListLay(Context context) {
        super(context);
        init(context);
    }

    public OperUserListLay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Wraps the label in a full-height RelativeLayout so the label can be centred vertically in
     * the row. The listener is looked up on each click, so while it is null, clicks do nothing.
     */
    private View createTagView(int tagTextRes){
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        TextView tagView = new PatchedTextView(context);
        RelativeLayout.LayoutParams pageLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pageLp.addRule(RelativeLayout.CENTER_VERTICAL);
        tagView.setLayoutParams(pageLp);
        tagView.setBackgroundResource(R.drawable.bg_for_agree_btn);
        tagView.setText(tagTextRes);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tagView.setTextColor(getResources().getColor(R.color.oper_user_tag_text));
        tagView.setGravity(Gravity.CENTER);
        tagView.setPadding(spacing, 0, spacing, 0);
        layout.addView(tagView);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != frontBtnClickListener){
                    frontBtnClickListener.onClick(v);
                }
            }
        });
        return layout;
    }
    private View createUserView(UserOper oper){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(VERTICAL);
        // Fixed slot width, full row height and a left gap of spacing, matching the spacing*8 term
        // in setUsers.
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        layoutLp.leftMargin = spacing;
        layout.setLayoutParams(layoutLp);

        UserAvatarLay userAvatarLay = new UserAvatarLay(context);
        userAvatarLay.setAvatarSize(itemWidth, false);
        userAvatarLay.loadAvatar(oper.userType, oper.headPic);
        layout.addView(userAvatarLay);

        userAvatarLay.setOnClickListener(new OperUserAvatarClickListener(this, oper));
        return layout;
    }

    /**
     * Takes the same width and left margin as an avatar slot, so it fills the eighth of the eight
     * slots that setUsers divides the width into.
     */
    private View createMoreView() {
        RelativeLayout layout = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        layoutLp.leftMargin = spacing;
        layout.setLayoutParams(layoutLp);

        ImageView ivMore = new ImageView(context);
        RelativeLayout.LayoutParams moreLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        moreLp.addRule(RelativeLayout.CENTER_VERTICAL);
        ivMore.setLayoutParams(moreLp);
        ivMore.setImageResource(R.drawable.icon_more_dot);

        layout.addView(ivMore);
        return layout;
    }

    private void init(Context context){
        setOrientation(HORIZONTAL);
        this.context = context;
        // spacing must be read before setSidePadding, which makes the sides 2*spacing and the top
        // and bottom spacing.
        spacing = getResources().getDimensionPixelSize(R.dimen.default_gap_half);
        setSidePadding(spacing * 2, spacing);
    }

    public void setSidePadding(int side, int top){
        sidePadding = side;
        setPadding(sidePadding, top, sidePadding, top);
    }



    public void setUsers(List<UserOper> users, int tagTextRes) {
        // A null or empty list only hides the row; children from an earlier call stay in place.
        if(null == users || users.isEmpty()) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        removeAllViews();

        View tagView = createTagView(tagTextRes);
        addView(tagView);
        // The label is not laid out yet, so it is measured with no size limit to get its natural
        // width.
        tagView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int tagWidth = tagView.getMeasuredWidth();


        // Each of the eight slots takes a width plus one spacing. Example: screen 1080,
        // sidePadding 24, spacing 12 and label 90 give (1080 - 48 - 96 - 90) / 8 = 105 with
        // integer division. A fixed width above zero skips this calculation.
        itemWidth = fixedItemWidth > 0 ? fixedItemWidth
                : (UiHelper.getScreenWidth() - sidePadding * 2 - spacing *8 - tagWidth ) / 8;

        int count = users.size();
        if(count > 7) {
            count = 7;
        }

        for(int i = 0; i < count; i++){
            addView(createUserView(users.get(i)));
        }
        // Nine users show seven avatars and the dots slot; exactly seven users show seven avatars
        // and no dots.
        if(users.size() > 7){
            addView(createMoreView());
        }
    }

    /**
     * Fixes the avatar width and the gap between avatars for the next setUsers.
     */
    public void setItemSize(int size, int gap) {
        // sidePadding is not recomputed from the new gap, and a size of zero or less keeps the
        // screen-based width.
        fixedItemWidth = size;
        spacing = gap;
    }

    public void setFrontBtnClickListener(View.OnClickListener listener){
        this.frontBtnClickListener = listener;
    }
}

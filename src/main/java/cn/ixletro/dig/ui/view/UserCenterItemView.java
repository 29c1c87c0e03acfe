package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.DebugLog;
import cn.ixletro.dig.util.UiHelper;

/**
 * Row layout: icon on the left, arrow on the right, a one-line title between them, plus an unread
 * dot and a top divider.
 */
public class UserCenterItemView extends RelativeLayout {
	private TextView titleView;
	private ImageView iconView;
	private ImageView arrowView;
	private View dotView;
	private View divider;
	
	public UserCenterItemView(Context context) {
		super(context);
		// No attributes are passed here, so only the views are built. Content comes through the
		// setters.
		initAttrs(context, null);
	}
	
	private void initViews(Context context) {
		setBackgroundColor(getResources().getColor(R.color.background_normal));
		
		iconView = new ImageView(context);
		// Ids are set before the title's RIGHT_OF and LEFT_OF rules refer to them.
		iconView.setId(R.id.user_center_item_icon);
		RelativeLayout.LayoutParams layoutLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutLp.addRule(ALIGN_PARENT_LEFT);
		layoutLp.addRule(CENTER_VERTICAL);
		layoutLp.leftMargin = getResources().getDimensionPixelSize(R.dimen.new_common_margin);
		layoutLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.common_paddingLeft);
		iconView.setLayoutParams(layoutLp);
		addView(iconView);
		
		arrowView = new ImageView(context);
		arrowView.setId(R.id.user_center_item_move);
		RelativeLayout.LayoutParams layoutLp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutLp2.addRule(ALIGN_PARENT_RIGHT);
		layoutLp2.addRule(CENTER_VERTICAL);
		layoutLp2.rightMargin = getResources().getDimensionPixelSize(R.dimen.new_common_margin);
		arrowView.setLayoutParams(layoutLp2);
		arrowView.setImageResource(R.drawable.icon_move_light);
		addView(arrowView);
		
		titleView = new PatchedTextView(context);
		RelativeLayout.LayoutParams layoutLp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutLp3.addRule(CENTER_VERTICAL);
		layoutLp3.addRule(RIGHT_OF, R.id.user_center_item_icon);
		// Width is MATCH_PARENT but bounded by both rules, so a long title is ellipsized before
		// the arrow.
		layoutLp3.addRule(LEFT_OF, R.id.user_center_item_move);
		titleView.setLayoutParams(layoutLp3);
		titleView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		titleView.setTextColor(getResources().getColor(R.color.common_text_color));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		addView(titleView);
		
		dotView = new ImageView(context);
		RelativeLayout.LayoutParams layoutLp4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The dot is anchored to the arrow, not the title, so it can overlap the end of a long
		// title.
		layoutLp4.addRule(LEFT_OF, R.id.user_center_item_move);
		layoutLp4.addRule(CENTER_VERTICAL);
		layoutLp4.rightMargin = UiHelper.dpToPx(context, 6);
		dotView.setLayoutParams(layoutLp4);
		dotView.setBackgroundResource(R.drawable.action_unread);
		addView(dotView);
		dotView.setVisibility(View.INVISIBLE);
		
		divider = new View(context);
		RelativeLayout.LayoutParams layoutLp5 = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPx(context, 0.5f));
		layoutLp5.addRule(ALIGN_PARENT_TOP);
		layoutLp5.leftMargin = getResources().getDimensionPixelSize(R.dimen.user_center_item_sub_divider_margin);
		divider.setLayoutParams(layoutLp5);
		divider.setBackgroundColor(getResources().getColor(R.color.line_color));
		addView(divider);
		divider.setVisibility(View.INVISIBLE);
		
		UiHelper.setTouchCallback(this, new PressHighlightListener(this));
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		// Views are created first so the setters below have targets.
		initViews(context);
		if(attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UserCenterItemLay);
			// Missing attributes default to -1 or false. The setters ignore ids that are not
			// positive.
			int iconResId = ta.getResourceId(0, -1);
			int titleResId = ta.getResourceId(1, -1);
			boolean showDivider = ta.getBoolean(2, false);
			boolean showDot = ta.getBoolean(3, false);
			// All values are read before recycle, which must be the last use of the TypedArray.
			ta.recycle();
			DebugLog.traceFormat("show divider = %s", showDivider);
			setIconImg(iconResId);
			setTxtStr(titleResId);
			setDividerVisible(showDivider);
			setDotVisible(showDot);
		}
	}
	
	public void setDotVisible(boolean visible) {
		dotView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	
	public View getDotView() {
		return dotView;
	}

	public void setIconImg(int resId) {
		// A non-positive id leaves the current image unchanged.
		if(resId > 0) {
			iconView.setImageResource(resId);
		}
	}

	public void setTxtStr(int resId) {
		if(resId > 0) {
			titleView.setText(resId);
		}
	}
}

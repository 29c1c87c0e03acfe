/*
 * Builds a vertical, centered pair: an icon above a small one-line label, shown in either a
 * followed or a not-followed look. initView creates both children and starts in the not-followed
 * look. setIsFollowed then swaps the icon, the text and the text color together.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

/**
 * 关注控件
 */


public class FollowStatusLay extends LinearLayout {
	private TextView label;
	private ImageView icon;
	private boolean followed = false;
	
	public FollowStatusLay(Context context) {
		super(context);
		initView(context);
	}
	
	public FollowStatusLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(final Context ctx){
		setOrientation(LinearLayout.VERTICAL);
		
		// 4dp of padding on all sides; half of it also sits between the icon and the label.
		int padding = UiHelper.dpToPx(ctx, 4.0F);
		setPadding(padding, padding, padding, padding);
		setGravity(Gravity.CENTER);
		
		// Fixed width from follow_iconw with WRAP_CONTENT height, so FitWidthImageView derives the
		// height from the icon's proportions.
		icon = new FitWidthImageView(ctx);
		LinearLayout.LayoutParams lp = null;
		int width = getResources().getDimensionPixelSize(R.dimen.follow_iconw);
		lp = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
		icon.setLayoutParams(lp);
		addView(icon);
		
		label = new PatchedTextView(ctx);
		label.setSingleLine(true);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		label.setLayoutParams(lp);
		label.setPadding(0, padding/2, 0, 0);
		addView(label);
		
		// Must run after both children exist, since it writes to icon and label.
		setIsFollowed(false);
	}

	public void setIsFollowed(boolean followed) {
		this.followed = followed;
		// Followed uses the white icon and white text; not followed uses the plain icon with
		// light_black text.
		if(followed){
			icon.setImageResource(R.drawable.icon_follow_white);
			label.setTextColor(getResources().getColor(R.color.white));
			label.setText(R.string.following);
		}else{
			icon.setImageResource(R.drawable.icon_follow);
			label.setTextColor(getResources().getColor(R.color.light_black));
			label.setText(R.string.follow);
		}
	}
}

/*
 * Shows one content view, with a full-size tinted overlay on top while night mode applies.
 * setContent adds the content and then the overlay. updateVisibility shows the overlay only while
 * AppSettings.isNightMode() and nightEnable are both true.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;

/**
 * 带黑夜模式的控件
 */


public class FrameWithNight extends FrameLayout {
	private ImageView overlay;
	private boolean nightEnable = true;
	
	public FrameWithNight(Context context) {
		super(context);
		initView(context);
	}

	public FrameWithNight(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FrameWithNight(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(final Context ctx){
		overlay = new ImageView(ctx);
		// Created once and reused by every setContent call.
		overlay.setBackgroundColor(getResources().getColor(R.color.dark_overlay));
	}
	
	public void updateVisibility(){
		overlay.setVisibility((AppSettings.isNightMode() && isNightEnable())?View.VISIBLE : View.GONE);
	}

	public void setContent(View v) {
		// A view that already has a parent cannot be added again, so the overlay is detached
		// first.
		if(overlay.getParent()!=null){
			((FrameLayout)overlay.getParent()).removeView(overlay);
		}
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(v, lp);
		// Added after the content so it draws above it.
		addView(overlay, lp);
		updateVisibility();
	}

	public boolean isNightEnable() {
		return nightEnable;
	}

	/**
	 * Only stores the flag; the overlay changes at the next updateVisibility or setContent.
	 */
	public void setNightEnable(boolean nightStatus) {
		this.nightEnable = nightStatus;
	}
}

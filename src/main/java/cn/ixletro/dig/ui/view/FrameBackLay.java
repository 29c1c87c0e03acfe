/*
 * A back control for a top bar: a frame with side padding from topbar_sidepad that holds one
 * centered icon and takes clicks through a FrameBackClickListener built with this view. darkIcon
 * chooses between two icon drawables, dark by default, and setIsDarkIcon can switch it at any
 * time.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class FrameBackLay extends FrameLayout {
	private ImageView icon;
	private boolean darkIcon = true;

	public FrameBackLay(Context context) {
		super(context);
		initView(context);
	}

	public FrameBackLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FrameBackLay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void updateIcon(){
		icon.setImageResource(darkIcon?R.drawable.icon_topback:R.drawable.icon_topback_light);
	}
	
	private void initView(Context ctx){
		int hp = getResources().getDimensionPixelSize(R.dimen.topbar_sidepad);
		setPadding(hp, 0, hp, 0);
		
		icon = new ImageView(ctx);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		icon.setLayoutParams(lp);
		// Runs after icon is created, since it writes to it, and before the view is added, so the
		// right drawable shows from the start.
		updateIcon();
		addView(icon);
		
		UiHelper.clearClickListener(this);
		setOnClickListener(new FrameBackClickListener(this));
	}

	public void setIsDarkIcon(boolean darkIcon) {
		this.darkIcon = darkIcon;
		updateIcon();
	}
}

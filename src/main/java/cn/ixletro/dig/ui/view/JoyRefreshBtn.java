/*
 * Builds a RelativeLayout holding one ImageView with the refresh icon as its background. During
 * construction it loads a spin animation with a linear interpolator and registers a
 * RefreshBtnStateListener through UiHelper.setTouchCallback. Clicks are routed through
 * setMyOnClickListener, which wraps the caller's listener in a RefreshClickListener.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.UiHelper;

public class JoyRefreshBtn extends RelativeLayout {

	ImageView icon;
	Animation spinAnimation;

	public JoyRefreshBtn(Context context) {
		this(context, null);
	}

	public JoyRefreshBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public JoyRefreshBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		icon = new ImageView(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		icon.setLayoutParams(lp);
		icon.setBackgroundResource(R.drawable.icon_refresh);
		addView(icon);

		spinAnimation = AnimationUtils.loadAnimation(context,
				R.anim.loading_animation);
		// Setting the interpolator after loading replaces whatever the animation resource
		// declares, giving a constant speed.
		spinAnimation.setInterpolator(new LinearInterpolator());

		UiHelper.setTouchCallback(this, new RefreshBtnStateListener(this));
	}

	/**
	 * A null listener is ignored, which leaves any earlier wrapped listener in place.
	 */
	public void setMyOnClickListener(OnClickListener clickListener) {
		if (clickListener != null) {
			this.setOnClickListener(new RefreshClickListener(this,
					clickListener));
		}
	}
}

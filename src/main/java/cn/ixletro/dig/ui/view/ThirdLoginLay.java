package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixletro.dig.R;

/**
 * The row of third-party sign-in buttons: WeChat, QQ and Weibo. A tap on them reaches the
 * listener as onBegin, onEnd and onTick in that order.
 */
public class ThirdLoginLay extends LinearLayout implements View.OnClickListener {
	private OnSwitchStateListener listener;
	private ImageView wechatView;
	private ImageView qqView;
	private ImageView weiboView;

	public ThirdLoginLay(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		wechatView = addButton(context, R.drawable.icon_pay_wechat);
		qqView = addButton(context, R.drawable.yqq_icon);
		weiboView = addButton(context, R.drawable.share_sina_normal);
	}

	private ImageView addButton(Context context, int icon) {
		ImageView button = new ImageView(context);
		button.setImageResource(icon);
		button.setScaleType(ImageView.ScaleType.CENTER);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	public void setOnThirdLoginClickListener(OnSwitchStateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			return;
		}
		if (v == wechatView) {
			listener.onBegin();
		} else if (v == qqView) {
			listener.onEnd();
		} else if (v == weiboView) {
			listener.onTick();
		}
	}
}

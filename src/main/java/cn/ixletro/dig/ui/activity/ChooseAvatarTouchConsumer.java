/*
 * Touch listener that consumes every event by returning true, so touches on its view go no
 * further.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截触摸事件
 */
class ChooseAvatarTouchConsumer implements View.OnTouchListener {

	final ChooseAvatarActivity activity;

	ChooseAvatarTouchConsumer(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

/*
 * Closes the screen on any touch event and returns false, so the event is not marked as consumed.
 */
package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 背景关闭
 */
class ChooseAvatarTouchFinishListener implements View.OnTouchListener {
	
	final ChooseAvatarActivity activity;
	
	ChooseAvatarTouchFinishListener(ChooseAvatarActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.finish();
		return false;
	}
}

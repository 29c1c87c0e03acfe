package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on the input frame from reaching the area behind it, which would close the
 * screen.
 */
class NightFrameTouchListener implements View.OnTouchListener {

	final CommentActivity activity;

	NightFrameTouchListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}

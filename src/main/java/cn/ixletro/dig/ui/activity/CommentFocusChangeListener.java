package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * When the input takes the focus, the keyboard replaces the emoji panel.
 */
class CommentFocusChangeListener implements View.OnFocusChangeListener {

	final CommentActivity activity;

	CommentFocusChangeListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.resetEmojiButton(v, true);
		}
	}
}

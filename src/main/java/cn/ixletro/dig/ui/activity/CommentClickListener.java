package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * A tap on the input brings the keyboard back in place of the emoji panel.
 */
class CommentClickListener implements View.OnClickListener {

	final CommentActivity activity;

	CommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetEmojiButton(v, true);
	}
}

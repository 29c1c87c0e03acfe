package cn.ixletro.dig.ui.activity;

/**
 * Shows the emoji panel once the keyboard has had time to close, unless it was hidden meanwhile.
 */
class CommentPostDelayTask implements Runnable {

	final CommentActivity activity;

	CommentPostDelayTask(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.emojiShown) {
			activity.emojiPicker.setVisibility(android.view.View.VISIBLE);
		}
	}
}

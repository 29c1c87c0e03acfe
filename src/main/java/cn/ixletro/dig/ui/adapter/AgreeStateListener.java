/*
 * Touch callback for a comment's agree area. While the touch feedback reports the view as shown,
 * the icon shows the agreed drawable; when it reports the view as hidden, the icon goes back to
 * the not-agreed drawable.
 */
package cn.ixletro.dig.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class AgreeStateListener implements ViewEventListener {
	final CommentHolder holder;
	final ImageView icon;

	AgreeStateListener(CommentHolder holder, ImageView view) {
		this.holder = holder;
		this.icon = view;
	}

	@Override
	public void onViewShown(View view) {
		icon.setImageResource(R.drawable.comment_header_agreed);
	}

	@Override
	public void onViewHidden(View view) {
		icon.setImageResource(R.drawable.comment_header_not_agree);
	}
}

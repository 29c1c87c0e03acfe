/*
 * Swaps the held image's background to a selected drawable when the observed view is shown and
 * back to the plain drawable when it is hidden, so the retry image reflects that state.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.util.ViewEventListener;
import cn.ixletro.dig.R;

class ErrorTipsTouchListener implements ViewEventListener {
	final ListViewFriendly listView;
	final ImageView imageView;

	ErrorTipsTouchListener(ListViewFriendly listView, ImageView imageView) {
		super();
		this.listView = listView;
		this.imageView = imageView;
	}

	@Override
	public void onViewShown(View mView) {
		imageView.setBackgroundResource(R.drawable.bg_try_refresh_selected);
	}

	@Override
	public void onViewHidden(View mView) {
		imageView.setBackgroundResource(R.drawable.bg_try_refresh);
	}
}

/*
 * Swaps the refresh icon's background through UiHelper's touch callback: onViewShown sets the
 * pressed drawable and onViewHidden restores the normal one. StateLayout attaches it to its error
 * page.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;
import android.widget.ImageView;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

class PressStateBinder implements ViewEventListener {

	final ImageView iconView;
	final StateLayout owner;

	PressStateBinder(StateLayout layout, ImageView iv) {
		iconView = iv;
		owner = layout;
	}

	@Override
	public void onViewShown(View v) {
		iconView.setBackgroundResource(R.drawable.refresh_pressed);
	}

	@Override
	public void onViewHidden(View v) {
		iconView.setBackgroundResource(R.drawable.refresh);
	}

}

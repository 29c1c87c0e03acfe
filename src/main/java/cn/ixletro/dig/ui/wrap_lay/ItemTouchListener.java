package cn.ixletro.dig.ui.wrap_lay;

import android.graphics.Color;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Press feedback of the user tab's rows, count blocks and level and check-in buttons: the pressed
 * color while held, none after.
 */
class ItemTouchListener implements ViewEventListener {
	final MainTabUserLay owner;

	ItemTouchListener(MainTabUserLay owner) {
		this.owner = owner;
	}

	@Override
	public void onViewShown(View view) {
		view.setBackgroundColor(owner.getResources().getColor(R.color.press_color));
	}

	@Override
	public void onViewHidden(View view) {
		view.setBackgroundColor(Color.TRANSPARENT);
	}
}

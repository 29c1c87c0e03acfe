/*
 * ThemeCell registers this as its touch callback; it swaps the cell background to the highlighted
 * border while shown and back to the plain border when hidden.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.ViewEventListener;

/**
 * Indicate cell press events.
 */
class CellPressCallback implements ViewEventListener {

	final ThemeCell cell;

	CellPressCallback(ThemeCell cell) {
		this.cell = cell;
	}

	@Override
	public void onViewShown(View view) {
		cell.setBackgroundResource(R.drawable.ripple_rect_border_highlight);
	}

	@Override
	public void onViewHidden(View view) {
		cell.setBackgroundResource(R.drawable.ripple_rect_border);
	}
}

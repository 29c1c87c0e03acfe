package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Hides the item once its slide-out finishes.
 */
class HideItemAnimListener implements com.d.a.b_2 {

	final HideItemRunnable parent;

	HideItemAnimListener(HideItemRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void a(com.d.a.a_2 animation) {

	}

	@Override
	public void b(com.d.a.a_2 animation) {
		// INVISIBLE keeps the item's layout space, so sibling items do not shift.
		parent.view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void c(com.d.a.a_2 animation) {

	}

}

package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

/**
 * Slides one chooser item out; scheduled per item by animateItemsOut.
 */
class HideItemRunnable implements Runnable {

	final ThemeSelectPopup popup;
	final View view;

	HideItemRunnable(ThemeSelectPopup popup, View view) {
		this.popup = popup;
		this.view = view;
	}

	@Override
	public void run() {
		// Forced visible so the item is seen moving even if it was hidden.
		view.setVisibility(View.VISIBLE);
		com.d.a.al animator = com.d.a.r.a(view, "translationY", new float[] { 0.0F, 600.0F });
		animator.c(200L);
		OvershootEvaluator evaluator = new OvershootEvaluator();
		evaluator.setFraction(100);
		animator.a(evaluator);
		animator.a();
		animator.a(new HideItemAnimListener(this));
	}

}

/*
 * Runnable that slides one popup item 600 px down over 200 ms, and the listener hides it when the
 * animation ends.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class HideItemRunnable implements Runnable {

	final ThemeSelectPopup popup;
	final View view;

	HideItemRunnable(ThemeSelectPopup popup, View view) {
		this.popup = popup;
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.VISIBLE);
		com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", new float[] { 0.0F, 600.0F });
		animator.setDuration(200L);
		OvershootEvaluator evaluator = new OvershootEvaluator();
		// The evaluator scale cancels out of the curve, so any nonzero value gives the same
		// motion.
		evaluator.setFraction(100);
		animator.setEvaluator(evaluator);
		animator.start();
		animator.addListener(new HideItemAnimListener(this));
	}

}

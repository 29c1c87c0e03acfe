/*
 * Runnable that makes one popup item visible and slides it up from 600 px below its place to 0
 * over 300 ms with the overshoot curve.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class ShowItemRunnable implements Runnable {

	final ThemeSelectPopup popup;
	final View view;

	ShowItemRunnable(ThemeSelectPopup popup, View view) {
		this.popup = popup;
		this.view = view;
	}

	@Override
	public void run() {
		view.setVisibility(View.VISIBLE);
		com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationY", new float[] { 600.0F, 0.0F });
		animator.setDuration(300L);
		OvershootEvaluator evaluator = new OvershootEvaluator();
		// Only needs to be nonzero; the curve is the same for any nonzero scale.
		evaluator.setFraction(150);
		animator.setEvaluator(evaluator);
		animator.start();
	}

}

/*
 * Animator listener that makes an item invisible once its slide-down animation ends, so the item
 * stays hidden at its moved position.
 */
package cn.ixletro.dig.ui.wrap_lay;

import android.view.View;

class HideItemAnimListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

	final HideItemRunnable parent;

	HideItemAnimListener(HideItemRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// Reaches the view through the runnable that started the animation.
		parent.view.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

}

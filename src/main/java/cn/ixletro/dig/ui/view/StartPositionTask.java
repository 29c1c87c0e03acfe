/*
 * Puts a BezierImageView back at its stored start position and scales with full opacity, undoing
 * the previous run's move and fade; startPoint must be set.
 */
package cn.ixletro.dig.ui.view;

import com.nineoldandroids.view.ViewHelper;

class StartPositionTask implements Runnable {
	final BezierImageView view;

	StartPositionTask(BezierImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		ViewHelper.setX(view, view.startPoint.x);
		ViewHelper.setY(view, view.startPoint.y);
		ViewHelper.setScaleX(view, view.startScaleX);
		ViewHelper.setScaleY(view, view.startScaleY);
		ViewHelper.setAlpha(view, 1.0F);
	}
}

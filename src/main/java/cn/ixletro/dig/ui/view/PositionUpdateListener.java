/*
 * Moves a BezierImageView to each point its ValueAnimator produces, setting x and y through
 * ViewHelper so the move also works before SDK 11.
 */
package cn.ixletro.dig.ui.view;

import android.graphics.PointF;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final BezierImageView view;

	PositionUpdateListener(BezierImageView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF newPoint = (PointF) animation.getAnimatedValue();
		ViewHelper.setX(view, newPoint.x);
		ViewHelper.setY(view, newPoint.y);
	}
}

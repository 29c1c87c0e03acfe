/*
 * Computes points on a quadratic or cubic Bezier curve for an animator, using the control points
 * given at construction instead of the animator's start and end values.
 */
package cn.ixletro.dig.ui.view;

import android.graphics.PointF;

import com.nineoldandroids.animation.TypeEvaluator;

class BezierEvaluator implements TypeEvaluator<PointF> {
	private PointF[] controlPoints;

	/**
	 * Accepts exactly three or four points; any other count throws IllegalArgumentException.
	 */
	public BezierEvaluator(PointF... points) {
		if (points.length == 4 || points.length == 3) {
			this.controlPoints = points;
		} else {
			throw new IllegalArgumentException(
					"only support quadratic and cubic bezier!");
		}
	}

	@Override
	public PointF evaluate(float time, PointF startValue, PointF endValue) {
		float timeLeft = 1.0f - time;
		PointF point = new PointF();

		PointF point0 = controlPoints[0];
		PointF point1 = controlPoints[1];
		PointF point2 = controlPoints[2];
		// Quadratic form (1-t)²P0 + 2t(1-t)P1 + t²P2; with P0=(0,0), P1=(100,0), P2=(100,100) and
		// t=0.5, x = 0+50+25 = 75 and y = 0+0+25 = 25.
		if (controlPoints.length == 3) {
			point.x = (float) (point0.x * Math.pow(timeLeft, 2)
					+ 2 * point1.x * time * timeLeft + point2.x * Math.pow(time, 2));
			point.y = (float) (point0.y * Math.pow(timeLeft, 2)
					+ 2 * point1.y * time * timeLeft + point2.y * Math.pow(time, 2));
		} else {
			PointF point3 = controlPoints[3];
			point.x = (float) (point0.x * Math.pow(timeLeft, 3)
					+ 3 * point1.x * time * Math.pow(timeLeft, 2)
					+ 3 * point2.x * Math.pow(time, 2) * timeLeft
					+ point3.x * Math.pow(time, 3));
			point.y = (float) (point0.y * Math.pow(timeLeft, 3)
					+ 3 * point1.y * time * Math.pow(timeLeft, 2)
					+ 3 * point2.y * Math.pow(time, 2) * timeLeft
					+ point3.y * Math.pow(time, 3));
		}
		return point;
	}
}

package cn.ixletro.dig.ui.view;

import android.graphics.PointF;

class PositionUpdateListener implements com.d.a.as {
	final BezierImageView view;

	PositionUpdateListener(BezierImageView view) {
		this.view = view;
	}

	@Override
	public void a(com.d.a.al animation) {
		// The animation's value must be a PointF or this cast throws.
		PointF newPoint = (PointF) animation.h();
		com.d.c.a_2.e(view, newPoint.x);
		com.d.c.a_2.f(view, newPoint.y);
	}
}

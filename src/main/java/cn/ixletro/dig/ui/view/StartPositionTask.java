package cn.ixletro.dig.ui.view;

/**
 * Puts the stored start point and start scales back onto the view; it is only posted while
 * startPoint is non-null.
 */
class StartPositionTask implements Runnable {
	final BezierImageView view;

	StartPositionTask(BezierImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		com.d.c.a_2.e(view, view.startPoint.x);
		com.d.c.a_2.f(view, view.startPoint.y);
		com.d.c.a_2.b(view, view.startScaleX);
		com.d.c.a_2.c(view, view.startScaleY);
		com.d.c.a_2.a(view, 1.0F);
	}
}

package cn.ixletro.dig.ui.view;

/**
 * Simple class used to smoothly zoom the ImageView
 * 
 */
class ZoomRunnable implements Runnable {

	private final float targetScale;
	private final float stepScale;
	final ClipImageView view;
	private final float pointX, pointY;

	public ZoomRunnable(ClipImageView view, float currentScale,
			float targetScale, float pointX, float pointY) {

		this.view = view;
		this.targetScale = targetScale;
		this.pointX = pointX;
		this.pointY = pointY;

		// Each frame scales by 7% toward the target. Equal scales take the shrinking branch.
		if (currentScale < targetScale) {
			stepScale = 1.07f;
		} else {
			stepScale = 0.93f;
		}
	}

	@Override
	public void run() {

		view.suppMatrix.postScale(stepScale, stepScale, pointX, pointY);
		view.refresh();

		final float currentScale = view.getScale();

		// Steps until the target is passed, then corrects. Example: 1.0 to 2.0 takes 11 steps to
		// about 2.105, and delta of about 0.95 brings it back to 2.0.
		if ((stepScale > 1f && currentScale < targetScale)
				|| (stepScale < 1f && targetScale < currentScale)) {
			// We haven't hit our target scale yet, so post ourselves again
			view.postCompat(view, this);
		} else {

			// We've scaled past our target zoom, so calculate the necessary
			// scale so we're back at target zoom
			final float delta = targetScale / currentScale;
			view.suppMatrix.postScale(delta, delta, pointX, pointY);
			view.refresh();

		}
	}
}

/*
 * Turns touch events on a ClipImageView into pan, pinch-zoom and double-tap zoom by changing the
 * view's suppMatrix and calling refresh. handleTouch first offers each event to the
 * GestureDetector. Only events it does not consume reach the ScaleGestureDetector and the drag
 * logic, which tracks the centroid of all pointers across calls in lastX, lastY and
 * lastPointerCount. A double tap posts a ZoomRunnable that animates toward the next scale step,
 * and onScale applies pinch factors clamped to the view's minScale and maxScale.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class ClipGestureListener extends GestureDetector.SimpleOnGestureListener implements
		ScaleGestureDetector.OnScaleGestureListener {

	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private VelocityTracker velocityTracker;
	private final float touchSlop;

	private boolean dragging;
	private float lastX;
	private float lastY;
	private float lastPointerCount;
	final ClipImageView view;

	public ClipGestureListener(ClipImageView imageView, Context context) {
		this.view = imageView;

		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setOnDoubleTapListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Always returns true, so the caller treats every event as consumed. Drag state carries over
	 * between calls, so this must see the whole event stream from ACTION_DOWN onward.
	 */
	public boolean handleTouch(MotionEvent event) {
		if (!gestureDetector.onTouchEvent(event)) {
			// 触摸事件没有被手势检测器消费，则交给缩放检测并处理拖动
			scaleDetector.onTouchEvent(event);
			
			//计算多指操作的中心点
			final int count = event.getPointerCount();
			// Averages all pointer positions so that one finger and several fingers pan by the
			// same centre point; e.g. fingers at (100, 200) and (300, 400) give (200, 300).
			float x = 0, y = 0;
			for (int i = 0; i < count; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x /= count;
			y /= count;

			//如果手指数量变化
			if (count != lastPointerCount) {
				dragging = false;
				//速度数据失效
				if(velocityTracker != null){
					velocityTracker.clear();
				}
				lastX = x;
				lastY = y;
			}
			lastPointerCount = count;
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//记录第一次按下时候的坐标
					if(velocityTracker == null){
						velocityTracker = VelocityTracker.obtain();
					}else{
						velocityTracker.clear();
					}
					velocityTracker.addMovement(event);
					lastX = x;
					lastY = y;
					dragging = false;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					//回收速度追踪器
					lastPointerCount = 0;
					if(velocityTracker != null){
						velocityTracker.recycle();
						velocityTracker = null;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					final float dx = x - lastX, dy = y - lastY;

					// A drag starts only once the centroid has moved at least touchSlop pixels
					// from the baseline; e.g. dx 3 and dy 4 give 5, which starts a drag for a slop
					// of 5 or less. Once started, it stays on until the pointer count changes or a
					// new DOWN arrives.
					if (!dragging) {
						// Use Pythagoras to see if drag length is larger than
						// touch slop
						dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
					}
					if (dragging) {
						//拖动过程中平移图片
						if (view.getDrawable() != null) {
							view.suppMatrix.postTranslate(dx, dy);
							view.refresh();
						}
						// The baseline moves only while dragging, so before the slop is crossed
						// the distance keeps accumulating from the original point rather than from
						// each event.
						lastX = x;
						lastY = y;
						if(velocityTracker != null){
							velocityTracker.addMovement(event);
						}
					}
					break;
			}
		}
		return true;
	}

	
	

	//双击在中等、最大、最小缩放之间切换
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Any exception from reading the scale or posting is swallowed, and the tap is still
		// reported as handled.
		try {
			// Zoom is centred on the view's middle, not on the tap point. The steps cycle from
			// below mid to mid, from mid up to max, and from max or above back to min; e.g. with
			// min 1, mid 2 and max 3, a scale of 1.5 goes to 2, 2.5 goes to 3 and 3 goes to 1.
			float scale = view.getScale();
			float x = view.viewWidth / 2;
			float y = view.viewHeight / 2;
			if (scale < view.midScale) {
				view.post(new ZoomRunnable(view, scale, view.midScale, x, y));
			} else if (scale >= view.midScale && scale < view.maxScale){
				view.post(new ZoomRunnable(view, scale, view.maxScale, x, y));
			}else{//双击的时候显示原图
				view.post(new ZoomRunnable(view, scale, view.minScale, x, y));
			}
		} catch (Exception e2) {
			
		}

		return true;
	}

	//缩放逻辑
	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = view.getScale();
		float scaleFactor = detector.getScaleFactor();

		// Scales only when there is a drawable and the pinch moves away from the nearer limit: at
		// max, spreading does nothing, and at min, pinching in does nothing.
		if (view.getDrawable() != null
				&& ((scale < view.maxScale && scaleFactor > 1f) || (scale > view.minScale && scaleFactor < 1f))){
			// Clamps the factor so the result lands exactly on the limit; e.g. scale 2.8 with max
			// 3 and factor 1.2 would give 3.36, so the factor becomes 3 / 2.8, about 1.071.
			if (scaleFactor * scale < view.minScale) {
				scaleFactor = view.minScale / scale;
			}
			if (scaleFactor * scale > view.maxScale) {
				scaleFactor = view.maxScale / scale;
			}
			// Pinch zoom pivots on the view centre, not on the detector's focus point.
			view.suppMatrix.postScale(scaleFactor, scaleFactor, view.viewWidth / 2,
					view.viewHeight / 2);
			view.refresh();
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true makes the detector keep delivering onScale calls for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {

	}

}

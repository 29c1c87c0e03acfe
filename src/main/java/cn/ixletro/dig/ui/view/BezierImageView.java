/*
 * ImageView that moves along a quadratic Bezier curve while scaling, then fades out.
 * setAnimationPoints stores the path and scales and posts StartPositionTask to place the view at
 * its start. startAnimation drives the position through BezierEvaluator and
 * PositionUpdateListener, together with the scale animators.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 通过贝塞尔曲线，执行动画效果的imgeview
 * 
 */
public class BezierImageView extends ImageView {
	/**
	 * Package-private so that StartPositionTask can read the start position and scales.
	 */
	PointF startPoint;
	private PointF controlPoint;
	private PointF endPoint;
	float startScaleX, startScaleY;
	private float endScale;

	public BezierImageView(Context context) {
		super(context);
	}

	//恢复成初始状态
	private void resetPosition() {
		// The reset is posted rather than applied at once, and it is skipped until a start point
		// is set.
		if (startPoint != null) {
			this.post(new StartPositionTask(this));
		}
	}

	//保存动画需要的坐标值
	public void setAnimationPoints(PointF start, PointF control, PointF end,
			float startScaleX, float startScaleY, float endScale) {
		// If any point is null, the call is ignored and the earlier values stay.
		if (start != null && control != null && end != null) {
			this.startPoint = start;
			this.controlPoint = control;
			this.endPoint = end;
			this.startScaleX = startScaleX;
			this.startScaleY = startScaleY;
			this.endScale = endScale;
			resetPosition();
		}
	}

	//设置动画
	public void startAnimation(Animator.AnimatorListener listener) {
		resetPosition();

		final ValueAnimator anim = ValueAnimator.ofObject(
				new BezierEvaluator(startPoint, controlPoint, endPoint),
				new Object[] { startPoint, endPoint });
		anim.addUpdateListener(new PositionUpdateListener(this));

		final ObjectAnimator scaleXanim = ObjectAnimator.ofFloat(this, "scaleX",
				new float[] { startScaleX, endScale });
		final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY",
				new float[] { startScaleY, endScale });

		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(anim, scaleXanim, scaleYAnim);
		animSet.setDuration(600L);

		/**
		 * SDK 11 及以上（Android 3.0相当于SDK 11）：启动AnimatorSet，
		 * 并在其后执行透明度渐变
		 */
		if (Build.VERSION.SDK_INT >= 11) {
			animSet.start();
			// The fade waits 650 ms, 50 ms past the 600 ms movement, and lasts 500 ms, so it ends
			// at 1150 ms. The listener goes on the fade, so it hears the fade's end rather than
			// the movement's.
			final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this,
					"alpha", new float[] { 1f, 0f });
			alphaAnim.setDuration(500L);
			alphaAnim.setStartDelay(650L);
			if (listener != null) {
				alphaAnim.addListener(listener);
			}
			alphaAnim.start();
		} else {
			/**
			 * 在级别小于11的SDK中，只启动AnimatorSet
			 */
			if (listener != null) {
				animSet.addListener(listener);
			}

			animSet.start();
		}

	}
}

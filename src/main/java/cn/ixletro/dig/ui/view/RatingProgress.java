/*
 * Draws a background bitmap with a progress arc over it, mapping a value of 0 to 10 onto a sweep
 * of 0 to 300 degrees and optionally animating between values. setProgress records the new target
 * angle and starts from the old target. Each onDraw then draws the arc at the current angle, steps
 * it toward the target and posts another invalidate until the two meet. The listener gets a value
 * on every draw: one derived from the angle while animating, and the set progress once settled.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.ixletro.dig.R;
import cn.ixletro.dig.logic.ImageUtils;
import cn.ixletro.dig.util.UiHelper;

public class RatingProgress extends View {

    private int progressColor;
    private Bitmap bgBitmap;
    private RectF arcRect = new RectF();
    private Paint progressPaint = new Paint();
    private Paint bitmapPaint = new Paint();
    private int strokeWidth;
    private float progressValue = 0;
    /**
     * Sweep in degrees for progressValue, progress / 10 * 300, so 7.5 gives 225.
     */
    private double targetAngle = 0;
    private AlphaListener progressListener;
    private boolean showAnim = true;
    private int animStepAngle = 3;
    private double currentAngle = 0;

    public RatingProgress(Context context) {
        this(context, null);
    }

    public RatingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        strokeWidth = UiHelper.dpToPx(context, 11.5f);
        progressColor = getResources().getColor(R.color.rating_progress);

        if (bgBitmap == null) {
            bgBitmap = ImageUtils.decodeResource(context, R.drawable.bg_rating_progress);
        }
    }

    private void updateArcRect() {
        // Insets by half the stroke so the stroked arc stays inside the bitmap; integer division
        // drops half a pixel for odd stroke widths.
        RectF arc = new RectF(strokeWidth / 2, strokeWidth / 2, bgBitmap.getWidth() - strokeWidth / 2, bgBitmap.getHeight() - strokeWidth / 2);
        arcRect = arc;
    }

    private void initPaint() {
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    public void recycleBitmap() {
        if (bgBitmap != null) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateArcRect();
        initPaint();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bgBitmap, 0, 0, bitmapPaint);
        if (showAnim && currentAngle != targetAngle) {
            // The arc starts at -240 degrees, measured clockwise from three o'clock, so a full
            // 300-degree sweep leaves a 60-degree gap centred at the bottom.
            canvas.drawArc(arcRect, -240, (float) currentAngle, false, progressPaint);
            // Each frame draws the current angle and then steps it, snapping to the target once
            // within one step. For target 225 and step 3 the frames draw 0, 3, up to 222, and then
            // 225.
            if (currentAngle < targetAngle) {
                currentAngle += animStepAngle;
                if (currentAngle > targetAngle - animStepAngle) {
                    currentAngle = targetAngle;
                }
            } else {
                currentAngle -= animStepAngle;
                if (currentAngle < targetAngle + animStepAngle) {
                    currentAngle = targetAngle;
                }
            }
            postInvalidate();
            if (progressListener != null) {
                // Converts the angle back to the 0-10 scale with truncation, so 150 degrees
                // reports 5.
                progressListener.onValueChanged((int) (currentAngle / 300 * 10));
            }
        } else {
            // Reached when settled or when animation is off; the settled value is reported again
            // on every redraw.
            canvas.drawArc(arcRect, -240, (float) targetAngle, false, progressPaint);
            if (progressListener != null) {
                progressListener.onValueChanged(progressValue);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(bgBitmap.getWidth(), bgBitmap.getHeight());
    }

    public void setAnimStepAngle(int stepAngle) {
        if (stepAngle > 0) {
            animStepAngle = stepAngle;
        }
    }

    public void setOnProgressChangedListener(AlphaListener listener) {
        progressListener = listener;
    }

    public void setProgress(float progress) {
        if (progress > 10.0f) {
            progress = 10.0f;
        }
        // The animation starts from the previous target, not from an angle still in progress;
        // values below 0 are not clamped.
        currentAngle = targetAngle;
        targetAngle = progress / 10.0f * 300.0f;
        progressValue = progress;
        postInvalidate();
    }

    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }
}

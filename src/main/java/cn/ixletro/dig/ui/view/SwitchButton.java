package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.CheckBox;

import cn.ixletro.dig.R;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap toggles it; a drag moves the
 * thumb and the side it is let go on decides the state. The thumb slides to its new side in steps
 * posted through MainThreadPoster.
 */
public class SwitchButton extends CheckBox {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    /** Thumb position: 0 is off (left), 1 is on (right). */
    private float thumbPos;
    private float downX;
    private float downPos;
    private boolean dragging;
    boolean animating;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setButtonDrawable(null);
        setBackgroundDrawable(null);
        setClickable(true);
        thumbPos = isChecked() ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // The constructor of CheckBox calls this before the fields exist.
        if (changed && !dragging && getWidth() > 0) {
            if (!animating) {
                animating = true;
                MainThreadPoster.postDelayed(new DelayedToggleRunnable(this));
            }
        } else if (!animating) {
            thumbPos = checked ? 1f : 0f;
            invalidate();
        }
    }

    /**
     * Moves the thumb one step towards the checked side; the animation ends when it is there.
     */
    final void animateStep() {
        float target = isChecked() ? 1f : 0f;
        float step = 0.2f;
        if (Math.abs(target - thumbPos) <= step) {
            thumbPos = target;
            animating = false;
        } else {
            thumbPos += target > thumbPos ? step : -step;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float range = getWidth() - getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downPos = thumbPos;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (range > 0 && (dragging || Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    dragging = true;
                    thumbPos = Math.max(0f, Math.min(1f, downPos + (event.getX() - downX) / range));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean checked = thumbPos > 0.5f;
                    if (checked == isChecked()) {
                        MainThreadPoster.postDelayed(new DelayedToggleRunnable(this));
                        animating = true;
                    } else {
                        post(new SetCheckedRunnable(this, checked));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    post(new PerformClickRunnable(this));
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float radius = h / 2f;
        paint.setColor(isChecked() ? getResources().getColor(R.color.color_theme) : 0xffcccccc);
        track.set(0, 0, w, h);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(0xffffffff);
        float cx = radius + thumbPos * (w - h);
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}

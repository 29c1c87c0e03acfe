/*
 * Draws a five-star rating whose value runs from 0 to 10 in half-star units, and, unless it is set
 * as an indicator, turns touches into a value. readAttributes loads the two star bitmaps and the
 * spacing and precomputes ten x-thresholds, one per half star. ratingAt maps a touch x through
 * those thresholds to a value, and applyStar stores it, notifies the listener and invalidates.
 * onDraw and getClipRatio then turn the stored value back into bitmaps and a clip. Measuring,
 * drawing and hit-testing all take every star's size from the starFull bitmap.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.ixletro.dig.R;

import java.util.ArrayList;

public class JoyRatingBar extends View {

    /**
     * Reset at the start of every draw, so no settings carry over between frames.
     */
    private Paint paint;
    private Bitmap starFull;
    private Bitmap starEmpty;
    private int starSpacing;
    /**
     * Right edge x of each half star, measured from the content's left edge; filled in
     * readAttributes and read only by ratingAt.
     */
    private ArrayList<Integer> thresholds = new ArrayList<Integer>();

    /**
     * Current value in half-star units, at most 10 once it has passed through applyStar.
     */
    private float star;
    private boolean forIndicator = false;
    private ScaleListener listener;

    public JoyRatingBar(Context context) {
        this(context, null);
    }

    public JoyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public JoyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.JoyRatingBar);

        int fullId = attributes.getResourceId(R.styleable.JoyRatingBar_starDrawableFull, R.drawable.bg_dope_star_full);
        int emptyId = attributes.getResourceId(R.styleable.JoyRatingBar_starDrawableEmpty, R.drawable.bg_dope_star_empty);

        starFull = BitmapFactory.decodeResource(getResources(), fullId);
        starEmpty = BitmapFactory.decodeResource(getResources(), emptyId);

        // The default of 10 is in pixels, not dp.
        starSpacing = attributes.getDimensionPixelSize(R.styleable.JoyRatingBar_starSpacing, 10);
        forIndicator = attributes.getBoolean(R.styleable.JoyRatingBar_forIndicator, false);

        attributes.recycle();

        if (paint == null) {
            paint = new Paint();
        }

        // Each threshold adds one half-star width per step plus one spacing per completed full
        // star, with integer division pairing the steps. For a 40px star and spacing 10 (w=20)
        // this gives 20, 50, 70, 100, 120, and so on, so the gap after a star counts toward that
        // star's second half.
        thresholds.clear();
        int w = starFull.getWidth() / 2;
        for (int i = 0; i < 10; i++) {
            thresholds.add((i + 1) * w + (i + 1) / 2 * starSpacing);
        }
    }

    /**
     * Takes x in content pixels. The first threshold at or past x picks half star i, and the
     * distance short of its right edge, as a fraction of a half-star width, is subtracted from
     * i+1. Past the last threshold the result is 10.
     */
    private float ratingAt(float x) {
        if (x <= 0) {
            return 0;
        }
        for (int i = 0; i < 10; i++) {
            int threshold = thresholds.get(i);
            if (x <= threshold) {
                float beyond = 0;
                // Even i is a first half: x=10 against threshold 20 gives 1 - 10/20 = 0.5.
                if (i % 2 == 0) {
                    beyond = threshold - x;
                    beyond = beyond / (starFull.getWidth() / 2);
                } else if (x < (threshold - starSpacing)) {
                    beyond = threshold - starSpacing - x;
                    beyond = beyond / (starFull.getWidth() / 2);
                }
                return i + 1 - beyond;
            }
        }
        return 10;
    }

    /**
     * Fraction of the marked star's width that onDraw covers with the starEmpty bitmap. An odd
     * whole part starts at one half and its fraction adds half of itself (3.4 gives 0.7). An even
     * whole part gives a full star (4 gives 1), and its fraction gives half of itself (4.4 gives
     * 0.2). Zero gives 0.
     */
    private float getClipRatio() {
        float ratio = 0.0f;
        if (star != 0) {
            int integral = (int) Math.floor(star);
            float remain = star - integral;
            if (integral % 2 != 0) {
                if (remain == 0.0f) {
                    ratio = 0.5f;
                } else {
                    ratio = (float) (0.5 + remain * 0.5);
                }
            } else {
                if (remain == 0.0f) {
                    ratio = 1f;
                } else {
                    ratio = (float) (remain * 0.5);
                }
            }
        }
        return ratio;
    }

    public boolean isForIndicator() {
        return forIndicator;
    }

    /**
     * Only values above 10 are clamped. Changes of 0.01 or less are dropped without notifying or
     * redrawing. Returns whether the value was stored.
     */
    public boolean applyStar(float star) {
        boolean changed = false;

        if (star > 10.0f) {
            star = 10.0f;
        }

        if (Math.abs(this.star - star) > 0.01) {
            this.star = star;
            changed = true;
            if (listener != null) {
                listener.onScaleX(star);
            }
            invalidate();
        }

        return changed;
    }

    public float getStar() {
        return star;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.reset();

        // Moves the origin inside the padding, matching the padding subtraction in onTouchEvent.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        // fullMark is the 1-based star that holds the value: 3.4 rounds up to 4 and gives star 2.
        // A value of 0 gives 0, so every star takes the first branch.
        int rounded = (int) Math.ceil(star);
        int fullMark = (rounded + 1) / 2;

        for (int i = 0; i < 5; i++) {
            int x = (starFull.getWidth() + starSpacing) * i;

            if (i + 1 > fullMark) {
                canvas.drawBitmap(starFull, x, 0, paint);
            } else if (i + 1 < fullMark) {
                canvas.drawBitmap(starEmpty, x, 0, paint);
            } else {
                // half
                canvas.drawBitmap(starFull, x, 0, paint);
                // The clip spans getClipRatio of this star's width from its left edge; save and
                // restore keep the clip from reaching later stars.
                int clip = (int) (x + starFull.getWidth() * getClipRatio());
                int bottom = starFull.getHeight();
                canvas.save();
                canvas.clipRect(x, 0, clip, bottom);
                canvas.drawBitmap(starEmpty, x, 0, paint);
                canvas.restore();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and uses five stars, four gaps and the padding; 40px stars
        // with spacing 10 give a width of 240.
        int w = starFull.getWidth() * 5 + 4 * starSpacing
                + getPaddingLeft() + getPaddingRight();
        int h = starFull.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean changed = false;

        // When interactive, every touch event sets the rating and the event is always consumed. If
        // the value didn't move, onScaleY fires and the view still redraws.
        if (forIndicator) {
            changed = super.onTouchEvent(event);
        } else {
            // Subtracts the left padding so x lines up with the translated drawing.
            float star = ratingAt(event.getX() - getPaddingLeft());
            changed = applyStar(star);
            if (!changed) {
                if (listener != null) {
                    listener.onScaleY(star);
                }
                invalidate();
            }
            changed = true;
        }

        return changed;
    }

    public void setForIndicator(boolean forIndicator) {
        this.forIndicator = forIndicator;
    }

    public void setOnRatingChangedListener(ScaleListener listener) {
        this.listener = listener;
    }
}

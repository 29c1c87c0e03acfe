/*
 * An ImageView drawn through a white rounded-rect or oval mask. draw stacks two offscreen layers
 * over the view bounds. The outer layer receives the mask, and the inner one, composited with
 * SRC_IN, keeps the image only where the mask is opaque.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ixletro.dig.util.UiHelper;

public class RoundImageView extends ImageView {

    /**
     * View bounds at the origin; set in onLayout, so it stays empty before the first layout.
     */
    private final RectF rect = new RectF();
    private final Paint imagePaint = new Paint();
    private final Paint bgPaint = new Paint();
    private float cornerRadius;
    private boolean circle;

    public RoundImageView(Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.WHITE);
        
        // Default corner radius of 7.5dp, used when circle is false.
        cornerRadius = UiHelper.dpToPx(getContext(), 7.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The two restores below pop these layers in reverse order. The inner layer merges into
        // the mask layer with SRC_IN, and then the outer layer lands on the canvas.
        canvas.saveLayer(rect, bgPaint, Canvas.ALL_SAVE_FLAG);
        if (circle) {
            // Radii of half the width and half the height give a circle on a square view and an
            // oval otherwise.
            canvas.drawRoundRect(rect, getWidth() / 2, getHeight() / 2, bgPaint);
        } else {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bgPaint);
        }
        canvas.saveLayer(rect, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int width = getWidth();
        final int height = getHeight();
        rect.set(0, 0, width, height);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setRectAdius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

}

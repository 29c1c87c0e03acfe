/*
 * Draws the cropping overlay: a mask over everything outside a clip rectangle centred vertically,
 * then a thin border around that rectangle. setClip stores the rectangle's size and left inset and
 * requests a redraw. Nothing is drawn until both sizes are positive. The getters return what was
 * last set.
 */
package cn.ixletro.dig.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipFrameView extends View {
    /**
     * Left inset of the clip rectangle in pixels; 150 applies only until setClip is called.
     */
    private int borderDistance = 150;
    private int clipHeight;
    private int clipWidth;
    private Paint paint = new Paint();

    public ClipFrameView(Context context) {
        super(context);
    }

    public ClipFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipFrameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setClip(int clipWidth, int clipHeight, int borderDistance) {
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
        this.borderDistance = borderDistance;
        // postInvalidate also lets this be called from a non-UI thread.
        postInvalidate();
    }

    public int getBorderDistance() {
        return this.borderDistance;
    }

    public int getClipHeight() {
        return this.clipHeight;
    }

    public int getClipWidth() {
        return this.clipWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.clipWidth > 0 && this.clipHeight > 0) {
            int width = getWidth();
            int height = getHeight();
            // The mask colour fills four rectangles outside the clip box: full-width bands above
            // and below it, then left and right strips beside it.
            this.paint.setColor(-1442840576);
            // The box is centred vertically, with top (height - clipHeight) / 2 and bottom (height
            // + clipHeight) / 2; 1920 and 900 give 510 and 1410.
            canvas.drawRect(0.0f, 0.0f, (float) width, (float) ((height - this.clipHeight) / 2), this.paint);
            canvas.drawRect(0.0f, (float) ((this.clipHeight + height) / 2), (float) width, (float) height, this.paint);
            canvas.drawRect(0.0f, (float) ((height - this.clipHeight) / 2), (float) this.borderDistance, (float) ((this.clipHeight + height) / 2), this.paint);
            // The right strip starts at clipWidth + borderDistance, while the border lines use
            // width - borderDistance. The two match when clipWidth equals width minus twice the
            // inset, e.g. 900 + 90 = 1080 - 90.
            canvas.drawRect((float) (this.clipWidth + this.borderDistance), (float) ((height - this.clipHeight) / 2), (float) width, (float) ((this.clipHeight + height) / 2), this.paint);
            // The border lines are drawn 2 px wide in a second fixed colour along the four edges
            // of the box.
            this.paint.setColor(-1);
            this.paint.setStrokeWidth(2.0f);
            canvas.drawLine((float) this.borderDistance, (float) ((height - this.clipHeight) / 2), (float) (width - this.borderDistance), (float) ((height - this.clipHeight) / 2), this.paint);
            canvas.drawLine((float) this.borderDistance, (float) ((this.clipHeight + height) / 2), (float) (width - this.borderDistance), (float) ((this.clipHeight + height) / 2), this.paint);
            canvas.drawLine((float) this.borderDistance, (float) ((height - this.clipHeight) / 2), (float) this.borderDistance, (float) ((this.clipHeight + height) / 2), this.paint);
            canvas.drawLine((float) (width - this.borderDistance), (float) ((height - this.clipHeight) / 2), (float) (width - this.borderDistance), (float) ((this.clipHeight + height) / 2), this.paint);
        }
    }
}

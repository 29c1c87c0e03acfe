/*
 * Shows an image that the user pans and zooms behind a ClipFrameView, and crops the part inside
 * the frame to a bitmap. The transform shown is baseMatrix, which fits and centres the image,
 * followed by suppMatrix, which holds the user's changes. refresh clamps the combined result so
 * the image can't slide past the frame. Sizing waits for a global layout that finds both a
 * drawable and a frame set by setFrame. fitImage then derives the clip size from the view width
 * and ratio and passes it to the frame. clipBitmap renders the view and cuts out the centred clip
 * area.
 */
package cn.ixletro.dig.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ixletro.dig.util.UiHelper;
import cn.ixletro.dig.util.DebugLog;

public class ClipImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    private final Matrix baseMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    /**
     * User pan and zoom applied on top of baseMatrix; every successful fitImage resets it.
     */
    final Matrix suppMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    float maxScale = 4.0f;
    float midScale = 2.0f;
    float minScale = 0.5f;
    /**
     * Read in onGlobalLayout only until the first successful fit, so later size changes are not
     * picked up.
     */
    int viewHeight;
    int viewWidth;
    /**
     * Set once fitImage succeeds, which stops onGlobalLayout from fitting again.
     */
    private boolean laidOut;
    private ClipFrameView frameView;
    private double aspectRatio = 1.0d;
    private int clipWidth;
    private int clipHeight;
    private ClipGestureListener touchHandler;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ClipImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        touchHandler = new ClipGestureListener(this, context);
    }

    /**
     * 获取全图实际显示 RectF
     */
    private RectF getDisplayRect(Matrix matrix) {
        // Maps the drawable's intrinsic bounds through matrix into the shared displayRect, which
        // the next call overwrites. Returns null when no drawable is set.
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        this.displayRect.set(0.0f, 0.0f, (float) d.getIntrinsicWidth(), (float) d.getIntrinsicHeight());
        matrix.mapRect(this.displayRect);
        return this.displayRect;
    }

    @TargetApi(16)
    void postCompat(View view, Runnable runnable) {
        // API 16 and above run the task on the next animation frame. Older versions wait 16 ms,
        // about one frame at 60 fps.
        if (Build.VERSION.SDK_INT >= 16) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }

    /**
     * 更新照片矩阵
     */
    final void refresh() {
        // Clamping comes first so the matrix given to setImageMatrix already includes the
        // correction.
        fixTranslation();
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * (在 refresh 方法中调用)
     * <p/>
     * 对显示矩阵的fix,使图片有限滑动并定位到正中央
     */
    private void fixTranslation() {
        float translateX;
        float translateY;
        RectF rect = getDisplayRect(getDisplayMatrix());
        if (rect != null) {
            float viewWidth = (float) this.viewWidth;
            float viewHeight = (float) this.viewHeight;
            // An image lying wholly below the frame's bottom edge is pulled up until its top meets
            // that edge. View 1920 and clip 900 put the edge at 1410, so a top of 1500 gives -90.
            if (rect.top > (((float) this.clipHeight) + viewHeight) / 2.0f) {
                translateY = (((float) this.clipHeight) + viewHeight) / 2.0f - rect.top;
            } else {
                translateY = 0.0f;
            }
            // In the opposite case, an image wholly above the frame's top edge is pushed down
            // until its bottom meets it; this check wins when both apply.
            if (rect.bottom < (viewHeight - ((float) this.clipHeight)) / 2.0f) {
                translateY = (viewHeight - ((float) this.clipHeight)) / 2.0f - rect.bottom;
            }
            // The same two rules apply horizontally, against the frame's left and right edges.
            if (rect.left > (((float) this.clipWidth) + viewWidth) / 2.0f) {
                translateX = (((float) this.clipWidth) + viewWidth) / 2.0f - rect.left;
            } else {
                translateX = 0.0f;
            }
            if (rect.right < (viewWidth - ((float) this.clipWidth)) / 2.0f) {
                translateX = (viewWidth - ((float) this.clipWidth)) / 2.0f - rect.right;
            }
            // The correction is added to suppMatrix, so it stays in effect for later gestures.
            this.suppMatrix.postTranslate(translateX, translateY);
        }
    }

    private void resetSuppMatrix() {
        if (this.suppMatrix != null) {
            this.suppMatrix.reset();
            setImageMatrix(getDisplayMatrix());
        }
    }

    public void fitToFrame() {
        super.setScaleType(ScaleType.MATRIX);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Without a drawable, a frame or a positive ratio nothing is fitted, laidOut stays
            // false, and the next global layout tries again.
            if (this.frameView == null || this.aspectRatio <= 0.0d) {
                return;
            }
        } else {
            return;
        }
        fitImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * 初始化+适应图片,初始化clip具体的大小,初始baseMatrix矩阵
     */
    public void fitImage(int imageWidth, int imageHeight) {
        super.setScaleType(ScaleType.MATRIX);
        if (imageWidth > 0 && imageHeight > 0 && this.frameView != null && !(this.aspectRatio <= 0.0d)) {
            float newImageWidth;
            float drawableHeight;
            float viewWidth = (float) this.viewWidth;
            float viewHeight = (float) this.viewHeight;
            // The inset is a twelfth of the screen width, and the clip width is the view width
            // minus two insets; the height follows from the ratio. With a 1080 px screen and view,
            // the inset is 90 and the clip width 900, and a ratio of 1.5 gives a height of 600.
            int clipDistance = UiHelper.getScreenWidth() / 12;
            this.clipWidth = (int) (viewWidth - ((float) (clipDistance * 2)));
            this.clipHeight = (int) (((double) this.clipWidth) / this.aspectRatio);
            this.frameView.setClip(this.clipWidth, this.clipHeight, clipDistance);
            DebugLog.traceFormat("clipBorder = %s, clipWidth = %s, clipHeight = %s", Integer.valueOf(clipDistance), Integer.valueOf(this.clipWidth), Integer.valueOf(this.clipHeight));

            this.baseMatrix.reset();
            // Portrait or square images narrower than the clip are scaled up to the clip width,
            // and landscape images shorter than the clip are scaled up to the clip height. Larger
            // images stay at scale 1. drawableHeight ends up holding the chosen scale.
            if (imageWidth <= imageHeight) {
                newImageWidth = (float) imageWidth;
                if (imageWidth < this.clipWidth) {
                    this.baseMatrix.reset();
                    drawableHeight = ((float) this.clipWidth) / newImageWidth;
                    this.baseMatrix.postScale(drawableHeight, drawableHeight);
                } else {
                    drawableHeight = 1.0f;
                }
            } else {
                drawableHeight = (float) imageHeight;
                if (imageHeight < this.clipHeight) {
                    this.baseMatrix.reset();
                    newImageWidth = ((float) this.clipHeight) / drawableHeight;
                    this.baseMatrix.postScale(newImageWidth, newImageWidth);
                    drawableHeight = newImageWidth;
                } else {
                    drawableHeight = 1.0f;
                }
            }
            // Centres the scaled image in the view. For example, 600x800 at scale 1.5 in a
            // 1080x1920 view becomes 900x1200, shifted by 90 and 360.
            this.baseMatrix.postTranslate((viewWidth - (((float) imageWidth) * drawableHeight)) / 2.0f, (viewHeight - (((float) imageHeight) * drawableHeight)) / 2.0f);
            // Any earlier pan or zoom is discarded, so the new fit shows exactly as computed.
            resetSuppMatrix();
            this.laidOut = true;
        }
    }

    /**
     * 设置裁剪框及其宽高比
     */
    public void setFrame(ClipFrameView frame, double ratio) {
        // Only stores the frame and ratio; the clip size takes effect at the next fitImage or
        // fitToFrame.
        this.frameView = frame;
        this.aspectRatio = ratio;
    }

    public Bitmap clipBitmap() {
        // Needs a completed fit, because createBitmap requires a positive viewWidth and
        // viewHeight. The whole view is drawn with its current matrix.
        Bitmap zoomedBitmap = Bitmap.createBitmap(this.viewWidth, this.viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(zoomedBitmap);
        draw(canvas);
        // The crop starts at (viewWidth - clipWidth) / 2, which is the frame inset, and at the
        // same vertical offset the frame uses.
        return Bitmap.createBitmap(zoomedBitmap, (this.viewWidth - this.clipWidth) / 2, (this.viewHeight - this.clipHeight) / 2, this.clipWidth, this.clipHeight);
    }

    protected Matrix getDisplayMatrix() {
        // Returns the shared tempMatrix, which is base followed by supp. The next call overwrites
        // it, so callers must copy it to keep it.
        this.tempMatrix.set(this.baseMatrix);
        this.tempMatrix.postConcat(this.suppMatrix);
        return this.tempMatrix;
    }

    public final float getScale() {
        // Reads only the horizontal scale entry of suppMatrix, so 1 means the base fit with no
        // user zoom.
        this.suppMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing on detach tie the layout listener to the time the view is
        // attached to a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (!this.laidOut) {
            this.viewWidth = getWidth();
            this.viewHeight = getHeight();
            fitToFrame();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch goes to touchHandler, and its result decides whether the event is consumed.
        return this.touchHandler.handleTouch(event);
    }
}

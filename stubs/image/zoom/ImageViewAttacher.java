// Replacement for the zoom library's attacher: touch handling and matrices of a zoomable ImageView.
package image.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * The image is shown through baseMatrix, which fits it, then scaleMatrix, the user's zoom and move.
 */
class ImageViewAttacher implements View.OnTouchListener {

    static final float MIN_SCALE = 1f;

    static final float MID_SCALE = 1.75f;

    static final float MAX_SCALE = 3f;

    final WeakReference<ImageView> imageViewRef;

    /**
     * Fits the drawable into the view, centred.
     */
    final Matrix baseMatrix = new Matrix();

    /**
     * The zoom and move on top of the fit; identity when unzoomed.
     */
    final Matrix scaleMatrix = new Matrix();

    private final Matrix drawMatrix = new Matrix();

    private final float[] values = new float[9];

    View.OnLongClickListener onLongClickListener;

    private i photoTapListener;

    private final GestureDetector gestureDetector;

    private final ScaleGestureDetector scaleDetector;

    private float lastX;

    private float lastY;

    /**
     * Set when a finger goes down or up, so the next move only takes the new position.
     */
    private boolean pointersChanged;

    ImageViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        imageView.setOnTouchListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(this));
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                onDoubleTapAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (getScale() < MAX_SCALE || factor < 1f) {
                            scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                            applyMatrix();
                        }
                        return true;
                    }
                });
    }

    ImageView getImageView() {
        return imageViewRef.get();
    }

    void setOnPhotoTapListener(i listener) {
        photoTapListener = listener;
    }

    /**
     * The zoom on top of the fit: 1 unzoomed, 2 twice as large.
     */
    float getScale() {
        scaleMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * Keeps the image on screen (centred along a side smaller than the view, else with no gap at
     * an edge), then shows it with the current matrices.
     */
    void applyMatrix() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = offset(rect.left, rect.right, viewWidth(imageView));
            float dy = offset(rect.top, rect.bottom, viewHeight(imageView));
            scaleMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Fits the current drawable into the view again and drops any zoom.
     */
    void update() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        baseMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        int vw = viewWidth(imageView);
        int vh = viewHeight(imageView);
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && vw > 0 && vh > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        scaleMatrix.reset();
        applyMatrix();
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(scaleMatrix);
        return drawMatrix;
    }

    /**
     * Where the image is drawn in view coordinates, or null without a sized drawable.
     */
    private RectF getDisplayRect() {
        ImageView imageView = getImageView();
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        return rect;
    }

    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private static int viewWidth(ImageView view) {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private static int viewHeight(ImageView view) {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    private void onTap(float x, float y) {
        ImageView imageView = getImageView();
        RectF rect = getDisplayRect();
        if (photoTapListener != null && rect != null && rect.contains(x, y)) {
            photoTapListener.a(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        }
    }

    /**
     * Steps the zoom up from fit to middle to most, and from most back to fit, around the tap.
     */
    private void onDoubleTapAt(float x, float y) {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        float scale = getScale();
        float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
        AnimationCompat.postOnAnimation(imageView, new ZoomAnimation(this, scale, target, x, y));
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        ImageView imageView = getImageView();
        if (imageView == null || imageView.getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Holds the touch against the pager until a drag reaches an edge of the image.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                pointersChanged = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                pointersChanged = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointersChanged || scaleDetector.isInProgress() || ev.getPointerCount() > 1) {
                    pointersChanged = false;
                } else {
                    drag(ev.getX() - lastX, ev.getY() - lastY, parent);
                }
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A pinch below fit springs back.
                float scale = getScale();
                RectF rect = getDisplayRect();
                if (scale < MIN_SCALE && rect != null) {
                    AnimationCompat.postOnAnimation(imageView,
                            new ZoomAnimation(this, scale, MIN_SCALE, rect.centerX(), rect.centerY()));
                }
                break;
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    /**
     * Moves the image; a drag that can move it no further sideways is left to the parent (the
     * pager).
     */
    private void drag(float dx, float dy, ViewParent parent) {
        RectF before = getDisplayRect();
        scaleMatrix.postTranslate(dx, dy);
        applyMatrix();
        RectF after = getDisplayRect();
        if (parent != null && before != null && after != null && dx != 0
                && Math.abs(after.left - before.left) < 0.5f && Math.abs(dx) >= Math.abs(dy)) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }
}

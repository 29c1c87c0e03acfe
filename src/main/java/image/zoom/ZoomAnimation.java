/*
 * Animates a zoom one frame at a time: each run multiplies the attacher's scale matrix by a fixed
 * factor around the focus point, applies it and reposts itself on the image view until the scale
 * reaches or passes the target.
 */
package image.zoom;

import android.widget.ImageView;

class ZoomAnimation implements Runnable {
    final ImageViewAttacher attacher;
    private final float targetScale;
    private final float focusX;
    private final float focusY;
    private final float scaleFactor;

    public ZoomAnimation(ImageViewAttacher a, float currentScale, float targetScale, float focalX,
                         float focalY) {
        this.attacher = a;
        this.targetScale = targetScale;
        this.focusX = focalX;
        this.focusY = focalY;
        // Zooming in grows 7% a frame; anything else, equal scales included, shrinks 7%.
        if (currentScale < targetScale) {
            scaleFactor = 1.07f;
        } else {
            scaleFactor = (float) 0.93;
        }
    }

    @Override
    public void run() {
        ImageView imageView = attacher.getImageView();

        if (null == imageView) {
            return;
        }

        attacher.scaleMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        attacher.applyMatrix();

        // We haven't hit our target scale yet, so post ourselves again
        float currentScale = attacher.getScale();
        if ((scaleFactor > 1f && currentScale < targetScale)
                || (scaleFactor < 1f && targetScale < currentScale)) {
            AnimationCompat.postOnAnimation(imageView, this);
        } else {
            // We've scaled past our target zoom, so calculate the necessary scale so we
            // 'correct' very slightly
            currentScale = targetScale / currentScale;
            // E.g. from 1 to 2, if getScale reads 1.07^10 ≈ 1.967 after ten frames and 2.105 after
            // the eleventh, this step scales by 2/2.105 ≈ 0.95 to land on 2.
            attacher.scaleMatrix.postScale(currentScale, currentScale, focusX, focusY);
            attacher.applyMatrix();
        }
    }
}

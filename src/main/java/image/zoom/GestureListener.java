/*
 * Forwards a long press caught by a gesture detector to the attacher's long-click listener, when
 * one is set, passing it the image view the attacher references.
 */
package image.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewAttacher attacher;

    GestureListener(ImageViewAttacher a) {
        attacher = a;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (attacher.onLongClickListener != null) {
            attacher.onLongClickListener.onLongClick((View) attacher.imageViewRef.get());
        }
    }
}

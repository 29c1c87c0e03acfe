// Replacement for the zoom library's photo view (b_2): a zoomable ImageView.
package image.zoom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import image.zoom.widget.view.ZoomPageView;

/**
 * Shows its image fitted; pinch or double tap zooms, drag moves, and a listener hears taps on the
 * photo.
 */
public class b_2 extends ImageView implements ZoomPageView {

    private final ImageViewAttacher attacher;

    public b_2(Context context) {
        super(context);
        super.setScaleType(ScaleType.MATRIX);
        attacher = new ImageViewAttacher(this);
    }

    public void setOnPhotoTapListener(i listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void resetZoom() {
        attacher.update();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        attacher.update();
    }
}

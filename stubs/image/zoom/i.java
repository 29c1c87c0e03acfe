// Replacement for the zoom library's photo tap listener.
package image.zoom;

import android.view.View;

/**
 * Told a tap on the photo, x and y as fractions (0 to 1) of the photo's shown width and height.
 */
public interface i {

    void a(View view, float x, float y);
}

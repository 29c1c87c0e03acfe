// Replacement for the zoom library's animation helper: runs a step on the next animation frame.
package image.zoom;

import android.os.Build;
import android.view.View;

class AnimationCompat {

    private static final long FRAME_MILLIS = 1000 / 60;

    static void postOnAnimation(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(action);
        } else {
            view.postDelayed(action, FRAME_MILLIS);
        }
    }
}

package cn.ixletro.dig.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets touches on the floating video reach the player as usual.
 */
class VideoTouchListener implements View.OnTouchListener {
    final DetailActivity activity;

    VideoTouchListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

/*
 * Pauses DetailActivity's video on onPlayerHidden, but only if videoView is not VISIBLE at that
 * moment.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.ui.view.PlayerEventListener;

/**
 * Pauses the video once its player has been hidden.
 */
class VideoEventListener implements PlayerEventListener {
    final DetailActivity activity;

    VideoEventListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerHidden() {
        // INVISIBLE and GONE both count as hidden here.
        if (activity.videoView.getVisibility() != View.VISIBLE) {
            activity.pauseVideo();
        }
    }
}

/*
 * Player event listener for FullVideoActivity that closes the activity when the player reports
 * back or playback completes; start, pause, resume and error events are ignored.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.PlayerEventListener;

class FullVideoViewListener implements PlayerEventListener {
    final FullVideoActivity activity;

    FullVideoViewListener(FullVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayResume() {

    }

    @Override
    public void onPlayComplete() {
        activity.finish();
    }

    @Override
    public void onPlayError() {

    }
}

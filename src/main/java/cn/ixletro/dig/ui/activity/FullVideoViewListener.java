package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.ui.view.PlayerEventListener;

/**
 * Back and playback completion both close the screen. Prepare, pause, resume and error leave it
 * open.
 */
class FullVideoViewListener implements PlayerEventListener {
    final FullVideoActivity activity;

    FullVideoViewListener(FullVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onBack() {
        activity.finish();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onCompletion() {
        activity.finish();
    }

    @Override
    public void onError() {

    }
}

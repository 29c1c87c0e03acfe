package cn.ixletro.dig.ui.view;

import android.view.View;

/**
 * A tap on the view starts its clip, or stops it while it plays.
 */
class AudioPlayClickListener implements View.OnClickListener {
    final AudioPlayView playView;

    AudioPlayClickListener(AudioPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View v) {
        playView.togglePlay();
    }
}

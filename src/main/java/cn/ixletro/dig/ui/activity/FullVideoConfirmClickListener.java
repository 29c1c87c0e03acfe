/*
 * Dialog button handler that restarts full-screen playback: when normalPlayingState was set at
 * construction it calls start on the activity's video view, otherwise it calls resume.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class FullVideoConfirmClickListener implements DialogInterface.OnClickListener {
    final FullVideoActivity activity;
	final boolean normalPlayingState;

    FullVideoConfirmClickListener(FullVideoActivity activity, boolean normalPlayingState) {
        this.activity = activity;
        this.normalPlayingState = normalPlayingState;
    }

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (normalPlayingState) {
            activity.videoView.start();
		} else {
            activity.videoView.resume();
		}
	}
}

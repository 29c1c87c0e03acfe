/*
 * Dialog button handler for FullVideoActivity that closes the activity only when
 * normalPlayingState was set at construction; when that flag is false, the click does nothing
 * here.
 */
package cn.ixletro.dig.ui.activity;

import android.content.DialogInterface;

class FullVideoExitClickListener implements DialogInterface.OnClickListener {
    final FullVideoActivity activity;
	final boolean normalPlayingState;

    FullVideoExitClickListener(FullVideoActivity activity, boolean normalPlayingState) {
        this.activity = activity;
        this.normalPlayingState = normalPlayingState;
    }

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (normalPlayingState) {
			activity.finish();
		}
	}
}

/*
 * Timer task that, once the player is prepared, moves the progress update to the UI thread through
 * Activity.runOnUiThread, since views must be touched there.
 */
package cn.ixletro.dig.ui.view;

import android.app.Activity;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask
{
	final VideoView video;

	ProgressTimerTask(VideoView video)
	{
		this.video = video;
	}

	@Override
	public void run()
	{
		if (video.playerStatus == PlayerState.PLAYER_PREPARED)
		{
			// The cast needs video.context to be an Activity; any other Context throws
			// ClassCastException.
			Activity activity = (Activity) video.context;
			activity.runOnUiThread(new ProgressUpdateRunnable(this));
		}
	}
}

/*
 * Updates the video's controls on the handler's thread from player state codes. Codes 0, 2 and 4
 * show the pause icon, and 0 also refreshes the controls. Code 1 shows the play icon, 5 calls
 * onVideoReady, and 7 and 8 show or hide the toolbar; any other code is ignored.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.ixletro.dig.R;

class PlayStateHandler extends Handler
{
	/**
	 * Held weakly so pending messages do not keep the VideoView alive; after it is collected,
	 * messages are dropped.
	 */
	private final WeakReference<VideoView> videoRef;

	public PlayStateHandler(VideoView video)
	{
		videoRef = new WeakReference<VideoView>(video);
	}

	@Override
	public void handleMessage(Message msg)
	{
		VideoView video = videoRef.get();
		if (video == null)
		{
			return;
		}

		switch (msg.what) {
		case 0:
			video.playPauseButton.setBackgroundResource(R.drawable.widget_video_pause);
			video.updateControls(true);
			break;

		case 1:
			video.playPauseButton.setBackgroundResource(R.drawable.widget_video_play);
			break;

		case 2:
		case 4:
			video.playPauseButton.setBackgroundResource(R.drawable.widget_video_pause);
			break;

		case 5:
			video.onVideoReady();
			break;

		case 7:
			video.setToolbarVisible(true);
			break;

		case 8:
			video.setToolbarVisible(false);
			break;
		}
	}
}

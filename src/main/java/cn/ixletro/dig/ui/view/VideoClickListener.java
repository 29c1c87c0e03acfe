package cn.ixletro.dig.ui.view;

import android.view.View;

/**
 * Tap on the play control: switches between play and pause, then restarts the hide timer.
 */
class VideoClickListener implements View.OnClickListener
{
	final VideoView video;
	
	VideoClickListener(VideoView video)
	{
		this.video = video;
	}
	
	@Override
	public void onClick(View v) {
		video.togglePlayPause();
		video.restartHideTimer();
	}
}

/*
 * Shows the video's touch overlay only when asked to and needShowReplay is set; otherwise hides it
 * with GONE.
 */
package cn.ixletro.dig.ui.view;

import android.view.View;

class ControllerVisibilityRunnable implements Runnable
{
	final VideoView video;
	final boolean visible;
	
	ControllerVisibilityRunnable(VideoView video, boolean visible)
	{
		this.video = video;
		this.visible = visible;
	}
	
	@Override
	public void run()
	{
		video.touchOverlay.setVisibility(visible && video.needShowReplay ? View.VISIBLE : View.GONE);
	}
}

/*
 * Passes touches to the gesture detector and consumes them only while no overlay is showing;
 * otherwise returns false so other handlers get them.
 */
package cn.ixletro.dig.ui.view;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener
{
	final VideoView video;
	
	VideoTouchListener(VideoView video)
	{
		this.video = video;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (!video.isOverlayShowing())
		{
			video.gestureDetector.onTouchEvent(event);
			return true;
		}
		else
		{
			return false;
		}
	}
}

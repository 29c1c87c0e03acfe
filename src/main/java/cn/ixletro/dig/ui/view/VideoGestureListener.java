/*
 * Turns gestures on the video into player actions. A single tap shows the toolbar or schedules it
 * to hide, and a double tap in full screen switches the display mode. A horizontal fling longer
 * than a quarter of the screen width changes the full-screen state or reports a left swipe.
 */
package cn.ixletro.dig.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.ixletro.dig.util.UiHelper;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final VideoView video;

    public VideoGestureListener(VideoView video)
    {
        this.video = video;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        // A null toolbar takes the scheduleHideToolbar branch.
        if (video.toolbar != null && video.toolbar.getVisibility() == View.VISIBLE)
        {
            video.setToolbarVisible(true);
        }
        else
        {
            video.scheduleHideToolbar(true);
        }

        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        if (video.fullScreen)
        {
            video.toggleDisplayMode();
            return true;
        }

        // Outside full screen the double tap is not consumed.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // With a 1080-pixel-wide screen the threshold is 270, so a fling from x=900 to x=500 (400
        // leftward) counts as a left swipe.
        if (e1.getX() - e2.getX() > UiHelper.getScreenWidth() / 4)
        {
            if (!video.fullScreen)
            {
                // A left swipe outside full screen is only reported to eventListener; with no
                // listener it does nothing but is still consumed.
                if (null != video.eventListener)
                {
                    video.eventListener.onSwipeLeft();
                }
            }
            else
            {
                video.setFullScreen(false);
            }

            return true;
        }
        else if (e1.getX() - e2.getX() < -UiHelper.getScreenWidth() / 4)
        {
            if (!video.fullScreen)
            {
                // A rightward fling in full screen is consumed but changes nothing.
                video.setFullScreen(true);
            }

            return true;
        }

        return false;
    }
}

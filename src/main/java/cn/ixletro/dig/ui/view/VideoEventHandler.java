/*
 * Drives playback from message codes on the looper passed in, so player calls run on that looper's
 * thread. 0 starts, 1 pauses, 2 resumes, 3 stops, 4 stops then starts again, and 6 calls
 * restartPlayback. Any other code is only logged.
 */
package cn.ixletro.dig.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import cn.ixletro.dig.util.DebugLog;

class VideoEventHandler extends Handler {

    /**
     * Held weakly so queued messages do not keep the VideoView alive.
     */
    private final WeakReference<VideoView> videoRef;

    public VideoEventHandler(VideoView video, Looper looper) {
        super(looper);
        videoRef = new WeakReference<VideoView>(video);
    }

    @Override
    public void handleMessage(Message msg) {
        // Logs before the null check, so messages are traced even after the view is gone.
        DebugLog.traceMessage("msg = " + VideoView.ACTION_NAMES.get(msg.what));
        VideoView video = videoRef.get();
        if (video == null) {
            return;
        }

        switch (msg.what) {
            case 0:
                video.startPlayback();
                break;

            case 1:
                video.pausePlayback();
                break;

            case 2:
                video.resumePlayback();
                break;

            case 3:
                video.stopPlayer();
                break;

            case 4:
                video.stopPlayer();
                video.startPlayback();
                break;

            case 6:
                video.restartPlayback();
                break;
        }
    }
}

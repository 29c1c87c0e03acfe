/*
 * Player event handler for the article page. Each progress tick logs the playback state and posts
 * a visibility task. Hiding the player pauses it only if the video view is no longer visible, and
 * the other events are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.ui.view.PlayerEventListener;
import cn.ixletro.dig.util.DebugLog;

class ArticleDetailPlayerListener implements PlayerEventListener {

    final ArticleDetailActivity activity;

    ArticleDetailPlayerListener(ArticleDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPlayStart() {}

    @Override
    public void onPlayProgress() {
        DebugLog.traceFormat("isPlaying = %s, isBufferShow = %s", activity.videoView.isPlaying(), activity.videoView.isBuffering());
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it there.
        activity.runOnUiThread(new ArticleDetailPlayerVisibilityTask(this));
    }

    @Override
    public void onPlayPause() {}

    @Override
    public void onPlayComplete() {}

    @Override
    public void onPlayError() {}

    @Override
    public void onPlayerHidden() {
        if (activity.videoView.getVisibility() != View.VISIBLE){
            activity.pauseVideo();
        }
    }
}

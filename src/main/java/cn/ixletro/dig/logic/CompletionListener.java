/*
 * Logs the owner's currentUrl and forwards completion to the PlaybackListener; play attaches it
 * only when given a listener. The finished player stays held until stopPlayer.
 */
package cn.ixletro.dig.logic;

import android.media.MediaPlayer;

import cn.ixletro.dig.util.DebugLog;

class CompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioPlayer owner;
    final PlaybackListener callback;

    CompletionListener(AudioPlayer owner, PlaybackListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        DebugLog.traceFormat("play audio --> onCompletion!! url = %s", owner.currentUrl);

        callback.onComplete();
    }
}

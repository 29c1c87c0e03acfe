/*
 * Logs the error codes with the owner's currentUrl and calls the listener's onError; play attaches
 * it only when given a listener.
 */
package cn.ixletro.dig.logic;

import android.media.MediaPlayer;

import cn.ixletro.dig.util.DebugLog;

class ErrorListener implements MediaPlayer.OnErrorListener
{
    final AudioPlayer owner;
    final PlaybackListener callback;

    ErrorListener(AudioPlayer owner, PlaybackListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        DebugLog.traceFormat("play audio --> onError!! what = %s, extra = %s, url = %s", what, extra, owner.currentUrl);

        callback.onError();

        // Returning false tells MediaPlayer the error was not handled, so it also calls the
        // completion listener, giving onComplete after onError.
        return false;
    }
}

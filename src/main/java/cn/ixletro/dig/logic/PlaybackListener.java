/*
 * Playback events from AudioPlayer; onStop comes only when a playing clip is stopped.
 */
package cn.ixletro.dig.logic;

public interface PlaybackListener
{
    void onComplete();

    void onStop();

    void onError();

    void onNetworkError();
}

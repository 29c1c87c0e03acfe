package cn.ixletro.dig.ui.view;

/**
 * Events of a VideoView. Every callback does nothing by default, so a listener overrides only
 * those it needs.
 */
public interface PlayerEventListener {
    /** Playback began after the video was prepared. */
    default void onPlayStart() {}

    /** The play position moved; called about once a second while playing. */
    default void onPlayProgress() {}

    default void onPlayPause() {}

    /** Playback went on after a pause. */
    default void onPlayResume() {}

    default void onPlayComplete() {}

    default void onPlayError() {}

    /** The window showing the player was hidden. */
    default void onPlayerHidden() {}

    /** A player kept in full screen was asked to leave it, by back, a fling or a double tap. */
    default void onBack() {}

    /** A leftward fling outside full screen. */
    default void onSwipeLeft() {}
}

package com.zalmefen.view;

/**
 * Media kinds the view can play: audio or video.
 */
public enum MraidView$ACTION {
    /**
    * Play audio action.
    */
	PLAY_AUDIO,
    /**
    * Play video action.
    */
	PLAY_VIDEO
}

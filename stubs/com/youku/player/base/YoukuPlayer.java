// Stand-in for the Youku player SDK: the player; it records what it is asked to play.
package com.youku.player.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays nothing: each video id asked for is recorded in PLAYED.
 */
public class YoukuPlayer {

    /** Test hook: every video id played so far, oldest first. */
    public static final List<String> PLAYED = Collections.synchronizedList(new ArrayList<String>());

    YoukuPlayer() {
    }

    public void playVideo(String vid) {
        PLAYED.add(vid);
    }
}

/*
 * Youku player manager that hands the ready player back to its VideoPlayerHost and passes
 * screen-mode events to an optional TaskCallback. Fullscreen calls onCancel, small screen calls
 * onStop, and pad horizontal layout calls onStart.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;

import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;

class PlayerManager extends YoukuBasePlayerManager {

    final VideoPlayerHost outer;

    final TaskCallback listener;

    PlayerManager(VideoPlayerHost outer, Activity activity, TaskCallback listener) {
        super(activity);
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onFullscreenListener() {
        if (listener != null) {
            listener.onCancel();
        }
    }


    @Override
    public void onInitializationSuccess(YoukuPlayer player) {
        // Plugins are added before the player is given to the host, whose playVideo does nothing
        // until this field is set.
        addPlugins();
        outer.player = player;
    }

    @Override
    public void onSmallscreenListener() {
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void setPadHorizontalLayout() {
        if (listener != null) {
            listener.onStart();
        }     
    }

}

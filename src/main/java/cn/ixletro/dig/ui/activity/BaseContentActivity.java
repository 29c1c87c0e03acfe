package cn.ixletro.dig.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.ixletro.dig.logic.StateFlags;
import cn.ixletro.dig.logic.TaskCallback;
import cn.ixletro.dig.logic.VideoPlayerHost;

import com.youku.player.base.YoukuPlayerView;

/**
 * A screen with a Youku player. After initViews and initData it binds the player to the view of
 * getPlayerView and calls startPlayback; the player then follows the screen's lifecycle and keys.
 */
public class BaseContentActivity extends BaseActivity {

    private VideoPlayerHost playerHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing() && getPlayerView() != null) {
            playerHost = new VideoPlayerHost(this, getPlayerView(), createPlayerListener());
            startPlayback();
        }
    }

    /**
     * The view the player shows in, found by initViews.
     */
    protected YoukuPlayerView getPlayerView() {
        return null;
    }

    /**
     * Hears the player go full screen (onCancel), back to small (onStop) or to the pad layout
     * (onStart). May be null.
     */
    protected TaskCallback createPlayerListener() {
        return null;
    }

    /**
     * Runs once the player is bound.
     */
    protected void startPlayback() {
    }

    /**
     * Plays the Youku video with this id.
     */
    public void playVideo(String videoId) {
        if (playerHost != null) {
            playerHost.playVideo(videoId);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerHost != null) {
            playerHost.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerHost != null) {
            playerHost.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerHost != null) {
            playerHost.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (playerHost != null) {
            playerHost.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerHost != null) {
            playerHost.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerHost != null) {
            playerHost.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (playerHost != null) {
            playerHost.onLowMemory();
        }
    }

    /**
     * Back in full screen returns the player to small screen instead of closing the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerHost != null) {
            StateFlags flags = playerHost.onKeyDown(keyCode, event);
            if (flags.handled && !flags.callSuper) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Wraps a Youku player view and its manager for an activity and forwards each lifecycle and input
 * event to the manager. The constructor builds a PlayerManager, calls its onCreate, sets the small
 * and full screen layout params, and then initializes the view with it. The manager later stores
 * the ready player in the player field. initConfig is static and sets a shared configuration from
 * the Application.
 */
package cn.ixletro.dig.logic;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.youku.player.YoukuPlayerBaseConfiguration;
import com.youku.player.base.YoukuBasePlayerManager;
import com.youku.player.base.YoukuPlayer;
import com.youku.player.base.YoukuPlayerView;

public class VideoPlayerHost {
    
    /**
     * Shared across instances and null until initConfig runs.
     */
    public static YoukuPlayerBaseConfiguration playerConfig;
    /**
     * Set by PlayerManager.onInitializationSuccess and null until then.
     */
    YoukuPlayer player;

    private Activity activity;
    private YoukuPlayerView playerView;
    private YoukuBasePlayerManager playerManager;
    
    public VideoPlayerHost(Activity activity, YoukuPlayerView playerView, TaskCallback listener) {
        super();
        this.activity = activity;
        this.playerView = playerView;
        
        playerManager = new PlayerManager(this, this.activity, listener);
        playerManager.onCreate();
        
        // Small screen fills the parent's width and wraps its height; full screen fills both.
        LinearLayout.LayoutParams smallLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams fullLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.playerView.setSmallScreenLayoutParams(smallLayoutParams);
        this.playerView.setFullScreenLayoutParams(fullLayoutParams);
        this.playerView.initialize(playerManager);
    }

    public static void initConfig(Application application) {
        playerConfig = new PlayerConfiguration(application);
    }

    /**
     * Returns whether the manager consumed the key and whether the activity should still call its
     * own super.onKeyDown.
     */
    public StateFlags onKeyDown(int keyCode, KeyEvent event) {
        StateFlags flags = new StateFlags();
        flags.handled = playerManager.onKeyDown(keyCode, event);
        flags.callSuper = playerManager.shouldCallSuperKeyDown();
        return flags;
    }

    public void onBackPressed() {
        playerManager.onBackPressed();
    }

    public void onConfigurationChanged(Configuration configuration) {
        playerManager.onConfigurationChanged(configuration);
    }
 
    public void playVideo(String videoId) {
        // Requests made before the player is initialized are dropped.
        if (player != null) {
            player.playVideo(videoId);
        }    
    }

    public void onDestroy() {
        playerManager.onDestroy();
    }

    public void onLowMemory() {
        playerManager.onLowMemory();
    }


    public void onPause() {
        playerManager.onPause();
    }

    public void onResume() {
        playerManager.onResume();
    }

    public boolean onSearchRequested() {
        return playerManager.onSearchRequested();
    }

    public void onStart() {
        playerManager.onStart();
    }

    public void onStop() {
        playerManager.onStop();
    }

}

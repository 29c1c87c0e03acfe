// Stand-in for the Youku player SDK: the player's controller, fed the activity's lifecycle.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * Gives out the player once a view is bound and switches the view and the window between small
 * and full screen: a landscape turn goes full screen (on a tablet, 600dp wide or more, the pad
 * layout instead), and back or a portrait turn returns. Plays nothing, so the lifecycle calls have nothing to
 * pause or free.
 */
public abstract class YoukuBasePlayerManager {

    private final Activity activity;
    private YoukuPlayerView playerView;
    private boolean fullScreen;
    private boolean callSuperKeyDown = true;

    public YoukuBasePlayerManager(Activity activity) {
        this.activity = activity;
    }

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();

    public abstract void setPadHorizontalLayout();

    /**
     * The stand-in player has no controls to attach.
     */
    public void addPlugins() {
    }

    void attach(YoukuPlayerView view) {
        playerView = view;
        onInitializationSuccess(new YoukuPlayer());
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        playerView = null;
    }

    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (configuration.smallestScreenWidthDp >= 600) {
                setPadHorizontalLayout();
            } else if (!fullScreen) {
                setFullScreen(true);
            }
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && fullScreen) {
            setFullScreen(false);
        }
    }

    /**
     * Back in full screen returns to small screen and is consumed; every other key is left to
     * the activity (shouldCallSuperKeyDown is then true).
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = keyCode == KeyEvent.KEYCODE_BACK && fullScreen;
        if (handled) {
            setFullScreen(false);
        }
        callSuperKeyDown = !handled;
        return handled;
    }

    public boolean shouldCallSuperKeyDown() {
        return callSuperKeyDown;
    }

    public void onBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
        }
    }

    /**
     * The player offers no search.
     */
    public boolean onSearchRequested() {
        return false;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (playerView != null) {
            playerView.showFullScreen(full);
        }
        if (full) {
            onFullscreenListener();
        } else {
            onSmallscreenListener();
        }
    }
}

// Stand-in for the Youku player SDK: an activity that hosts the player itself.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;

/**
 * Has its own player manager, passes it the configuration, key and destroy events, and forwards
 * the manager's callbacks to the four abstract methods.
 */
public abstract class YoukuBasePlayerActivity extends Activity {

    final YoukuBasePlayerManager playerManager = new ActivityPlayerManager(this);

    public abstract void onInitializationSuccess(YoukuPlayer player);

    public abstract void onFullscreenListener();

    public abstract void onSmallscreenListener();

    public abstract void setPadHorizontalLayout();

    public void addPlugins() {
        playerManager.addPlugins();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerManager.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerManager.onKeyDown(keyCode, event) && !playerManager.shouldCallSuperKeyDown()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        playerManager.onDestroy();
        super.onDestroy();
    }

    private static final class ActivityPlayerManager extends YoukuBasePlayerManager {

        private final YoukuBasePlayerActivity owner;

        ActivityPlayerManager(YoukuBasePlayerActivity owner) {
            super(owner);
            this.owner = owner;
        }

        @Override
        public void onInitializationSuccess(YoukuPlayer player) {
            owner.onInitializationSuccess(player);
        }

        @Override
        public void onFullscreenListener() {
            owner.onFullscreenListener();
        }

        @Override
        public void onSmallscreenListener() {
            owner.onSmallscreenListener();
        }

        @Override
        public void setPadHorizontalLayout() {
            owner.setPadHorizontalLayout();
        }
    }
}

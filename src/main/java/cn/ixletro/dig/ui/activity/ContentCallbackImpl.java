package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.TaskCallback;

/**
 * Player listener that hides the bottom bar while the video is full screen.
 */
class ContentCallbackImpl implements TaskCallback {
    /**
     * Switches the bottom bar with the player: shown back in small screen, hidden in full screen.
     */
    final SocialPostDetailNewActivity activity;
    
    ContentCallbackImpl(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The view is left unchanged in the pad layout.
     */
    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        activity.bottomBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        activity.bottomBarView.setVisibility(View.GONE);
    }
}

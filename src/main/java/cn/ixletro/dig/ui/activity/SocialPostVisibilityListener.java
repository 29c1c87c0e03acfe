package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.logic.TaskCallback;

/**
 * Task callback that shows or hides the progress view.
 */
class SocialPostVisibilityListener implements TaskCallback {
    /**
     * Switches the progress view with the task: shown on stop, hidden on cancel.
     */
    final SocialPostDetailNewActivity activity;
    
    SocialPostVisibilityListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * The view is left unchanged when the task starts.
     */
    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onStop() {
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        activity.progressView.setVisibility(View.GONE);
    }
}

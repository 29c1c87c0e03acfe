package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Retry click listener for the post detail page.
 */
class SocialPostRetryClickListener implements View.OnClickListener {
    /**
     * Retries loading the post detail.
     */
    final SocialPostDetailNewActivity activity;
    
    SocialPostRetryClickListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadPostDetail();
    }
}

package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click on the failure page: loads the post detail again.
 */
class ListLoadCallback implements View.OnClickListener {
    /**
     * Retries loading the post detail.
     */
    final SocialPostDetailNewActivity activity;
    
    ListLoadCallback(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadPostDetail();
    }
}

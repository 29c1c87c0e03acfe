package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click listener that refreshes comments.
 */
class SocialPostRefreshClickListener implements View.OnClickListener {
    /**
     * Reloads the comment page with the flags true and false.
     */
    final SocialPostDetailNewActivity activity;
    
    SocialPostRefreshClickListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadCommentsPage(true, false);
    }
}

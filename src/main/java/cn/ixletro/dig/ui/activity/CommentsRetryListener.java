/*
 * On click, asks the post screen for a comments page through loadCommentsPage(true, false); what
 * the two flags select is decided there.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click listener that refreshes comments.
 */
class CommentsRetryListener implements View.OnClickListener {
    final SocialPostDetailNewActivity activity;
    
    CommentsRetryListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadCommentsPage(true, false);
    }
}

/*
 * Closes the share activity on any click of the view it is attached to, by calling finish on the
 * held activity.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Click listener that closes the ShareActivity.
 */
class ShareCloseClickListener implements View.OnClickListener {
    final ShareActivity activity;
    
    ShareCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Reloads the sign-in records on each click by calling loadSignRecords on the activity. The
 * clicked view is not used.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Retry listener for sign-in records.
 */
class SignInRetryListener implements View.OnClickListener {
    final SignInActivity activity;
    
    SignInRetryListener(SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadSignRecords();
    }
}

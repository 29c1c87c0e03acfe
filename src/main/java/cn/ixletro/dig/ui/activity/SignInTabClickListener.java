package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Listener for tab click to show month picker.
 */
class SignInTabClickListener implements View.OnClickListener {
    /**
     * Shows the month picker anchored to the month title.
     */
    final SignInActivity activity;
    
    SignInTabClickListener(SignInActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.monthPicker.show(activity.monthTitle);
    }
}

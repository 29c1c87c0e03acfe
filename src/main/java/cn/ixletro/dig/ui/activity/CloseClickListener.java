/*
 * Calls closePage on SeeChoiceness when clicked, so that method decides how the screen closes.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

/**
 * Closes the daily choice screen.
 */
class CloseClickListener implements View.OnClickListener {
    final SeeChoiceness activity;

    CloseClickListener(SeeChoiceness activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}

package cn.ixletro.dig.ui.activity;

import android.app.Activity;
import android.view.View;

/**
 * A title bar's back button: it does what the back key does.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

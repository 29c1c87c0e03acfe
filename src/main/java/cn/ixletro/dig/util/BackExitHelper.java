/*
 * Implements press-back-twice-to-exit. The first press shows a toast, sets exitPending and posts
 * BackFlagResetTask to clear it after 2000 ms. A second press inside that window finishes the
 * activity.
 */
package cn.ixletro.dig.util;

import android.app.Activity;
import android.os.Handler;

import cn.ixletro.dig.R;

public class BackExitHelper {
    boolean exitPending = false;
    private Activity activity;

    public BackExitHelper(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        if (!exitPending) {
            UiHelper.showToastMessageRes(R.string.press_again_to_exit);
            exitPending = true;
            new Handler().postDelayed(new BackFlagResetTask(this), 2000);
        } else {
            activity.finish();
        }
    }
}

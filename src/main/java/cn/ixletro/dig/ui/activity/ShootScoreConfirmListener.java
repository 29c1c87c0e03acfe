/*
 * Answers the shoot score confirm dialog: confirming sends the request, cancelling does nothing,
 * and the checkbox sets or clears the no-remind flag under the key shoot_score.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.util.StateCallback;

/**
 * Listener that handles the score purchase callback.
 */
class ShootScoreConfirmListener implements StateCallback {
    final SocialPostDetailNewActivity activity;
    
    ShootScoreConfirmListener(SocialPostDetailNewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onConfirm() {
        activity.requestShootScore();
    }

    @Override
    public void onCancel() {

    }
    
    @Override
    public void onToggle(boolean isCheckBoxOn) {
        // The flag is written on every toggle, so the last checkbox state is kept whether or not
        // the user confirms.
        if (isCheckBoxOn) {
            //不再提醒
            AppSettings.setNoRemind("shoot_score");
        } else {
            //再次提醒
            AppSettings.clearNoRemind("shoot_score");
        }
    }
}

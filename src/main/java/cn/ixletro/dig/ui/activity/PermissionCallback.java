/*
 * Reacts to the outcome of a splash-screen prompt: confirming resumes loading home data and
 * cancelling closes the activity. Both first clear the activity's navigated flag.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.util.StateCallback;

class PermissionCallback implements StateCallback {
    final SplashActivity activity;

    PermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.navigated = false;
        activity.loadHomeData();
    }

    @Override
    public void onToggle(boolean checked) {

    }

    @Override
    public void onCancel() {
        activity.navigated = false;
        activity.finish();
    }
}

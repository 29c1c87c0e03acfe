/*
 * Marks the splash activity as started once an animation finishes. SplashHandler waits for this
 * flag, together with loaded home data, before it leaves the splash screen.
 */
package cn.ixletro.dig.ui.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.started = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

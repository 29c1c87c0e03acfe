/*
 * Tracks an animation on the image screen: isAnimating is true from its start to its end.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ArticleImgBarAnimationListener implements Animation.AnimationListener {
    final ArticleImgActivity activity;

    ArticleImgBarAnimationListener(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.isAnimating = false;
        // At the end the top bar becomes invisible; if isBarVisible is still set,
        // setBarsVisible(true) is called to show the bars again.
        this.activity.topBar.setVisibility(View.INVISIBLE);
        if (this.activity.isBarVisible) {
            this.activity.setBarsVisible(true);
        }
    }
}

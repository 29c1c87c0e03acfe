/*
 * Marks isAnimating for the length of the animation. When it ends, setBarsVisible(false) is called
 * only if isBarVisible has been cleared in the meantime.
 */
package cn.ixletro.dig.ui.activity;

import android.view.animation.Animation;

class ArticleImgToolbarAnimationListener implements Animation.AnimationListener {
    final ArticleImgActivity activity;

    ArticleImgToolbarAnimationListener(ArticleImgActivity activity) {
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
        if (!this.activity.isBarVisible) {
            this.activity.setBarsVisible(false);
        }
    }
}

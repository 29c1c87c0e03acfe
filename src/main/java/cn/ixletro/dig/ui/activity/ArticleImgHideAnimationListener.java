/*
 * Keeps isAnimating true while the animation runs. When it ends, the bottom bar is hidden with
 * INVISIBLE, so it still keeps its layout space.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ArticleImgHideAnimationListener implements Animation.AnimationListener {
    final ArticleImgActivity activity;

    ArticleImgHideAnimationListener(ArticleImgActivity activity) {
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
        this.activity.bottomBar.setVisibility(View.INVISIBLE);
    }
}

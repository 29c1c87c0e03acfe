/*
 * Makes the like icon visible for the length of the like animation and removes it with GONE when
 * the animation ends. The activity is reached through the owning ArticleImgLikeClickListener.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.animation.Animation;

class ArticleImgLikeAnimationListener implements Animation.AnimationListener {
    final ArticleImgLikeClickListener owner;

    ArticleImgLikeAnimationListener(ArticleImgLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 显示点赞图标
        this.owner.activity.likeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 隐藏点赞图标
        this.owner.activity.likeIcon.setVisibility(View.GONE);
    }
}

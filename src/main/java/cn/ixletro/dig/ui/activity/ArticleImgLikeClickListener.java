package cn.ixletro.dig.ui.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.ixletro.dig.R;
import cn.ixletro.dig.util.NetworkUtils;
import cn.ixletro.dig.util.UiHelper;

/**
 * The view's tag is the pending flag: false blocks another like, while null or true allows one.
 * The callback sets it to true on success or error and to false in onStart.
 */
class ArticleImgLikeClickListener implements View.OnClickListener {
    final ArticleImgActivity activity;
    final View view;

    ArticleImgLikeClickListener(ArticleImgActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.article != null) {
            // 判断最后一次是否已经完成
            if ((this.view.getTag() != null) && !((Boolean) this.view.getTag())) {
                UiHelper.showMessageRes(R.string.alert_no_duplicate);
            }
            else {

                // 点赞数量增一
                this.activity.article.likeCount++;
                // The count is raised and shown before the request, so the error path in the
                // callback must take it back down.
                this.activity.likeCountText.setText("" + this.activity.article.likeCount);

                // The vote animation plays only on Wi-Fi; the request is sent either way.
                if (NetworkUtils.isWifi(this.activity)) {
                    final Animation animation = AnimationUtils.loadAnimation(this.activity,
                            R.anim.vote_up);
                    animation.setAnimationListener(new ArticleImgLikeAnimationListener(this));
                    this.activity.likeIcon.startAnimation(animation);
                }

                this.activity.articleRepo.likeArticle(this.activity.articleId, new ArticleImgLikeCallback(this));

            }
        }
    }
}

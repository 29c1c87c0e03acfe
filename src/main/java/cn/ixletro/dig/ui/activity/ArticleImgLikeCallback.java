/*
 * Reports a like request's progress to the click listener through its view tag, which acts as a
 * pending flag: false on start, true after either success or error.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.api.ResultListener;

class ArticleImgLikeCallback implements ResultListener {
    final ArticleImgLikeClickListener owner;

    ArticleImgLikeCallback(ArticleImgLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        if (!this.owner.activity.isFinishing()) {
            this.owner.view.setTag(true);
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        if (!this.owner.activity.isFinishing()) {
            Result.toastMsgByErrorCode(errorCode, errMsg);
            this.owner.view.setTag(true);
            // On error, undoes the count increase the click listener made before sending the
            // request, then shows the restored number.
            this.owner.activity.article.likeCount--;
            this.owner.activity.likeCountText.setText("" + this.owner.activity.article.likeCount);
        }
    }

    @Override
    public void onStart() {
        // 标记请求未完成
        this.owner.view.setTag(false);
    }

}

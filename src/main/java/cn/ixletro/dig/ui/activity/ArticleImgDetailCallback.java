/*
 * Handles the article detail load for the image screen. onStart hides the share button and shows a
 * loading view. Failure toasts the error and shows the error view. Success stores the result,
 * records the read and binds the article.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleImgDetailCallback implements DataListener {
    final ArticleImgActivity activity;

    ArticleImgDetailCallback(ArticleImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.shareButton.setVisibility(View.GONE);
        this.activity.showLoadingView();
    }

    @Override
    public void onFail(DataFail dataFail) {
        if (!this.activity.isFinishing()) {
            Result.toastMsgByErrorCode(dataFail);
            this.activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            // The payload is cast to ArticleDetail. A null result turns on the empty view, yet
            // recordArticleRead and bindArticle still run after it.
            this.activity.article = (ArticleDetail) dataSuccess.data;
            this.activity.showEmptyView(this.activity.article == null);
            // 记录文章访问历史
            AppSettings.recordArticleRead(this.activity.articleId);
            this.activity.bindArticle();
        }
    }

}

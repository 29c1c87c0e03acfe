/*
 * Takes the detail screen through one article load. At start it shows the loading view with the
 * content hidden, and on error the failure page. On success it stores the detail, records the
 * article as read and shows it. Results that arrive after the screen starts finishing are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

/**
 * Loads the article: the page shows loading, then the article or the failure page.
 */
class ArticleLoadHandler implements DataListener {
    final DetailActivity activity;

    ArticleLoadHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Unlike onFail and onSuccess, the start step runs without checking whether the screen is
        // finishing.
        activity.showLoadingView();
        activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(fail);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // A payload of another type throws ClassCastException here, while null passes the cast
            // and is handled below.
            activity.articleDetail = (ArticleDetail) success.data;
            // A reply without an article counts as a failed load.
            if (activity.articleDetail == null) {
                activity.showErrorView();
                return;
            }
            activity.hideLoading();
            // The read record is written only after a non-null article has arrived, so failed or
            // empty loads are never marked as read.
            AppSettings.recordArticleRead(activity.articleId);
            activity.showArticle();
        }
    }
}

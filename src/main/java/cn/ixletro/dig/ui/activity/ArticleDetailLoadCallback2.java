/*
 * Drives ArticleDetailActivity's main article load. onStart shows the loading view and hides the
 * detail sections. onFail toasts the error and shows the error view. onSuccess stores the
 * ArticleDetail, records the read in AppSettings and binds the article. Callbacks that arrive
 * after the activity starts finishing are dropped.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleDetailLoadCallback2 implements DataListener {

    final ArticleDetailActivity activity;

    ArticleDetailLoadCallback2(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoadingView();
        // The bottom bar is hidden only when no article has been loaded yet, so it stays visible
        // during a reload.
        if (activity.articleDetail == null) {
            activity.bottomBar.setVisibility(View.GONE);
        }
        activity.refContainer.setVisibility(View.GONE);
        activity.agreeUserListView.setVisibility(View.GONE);
        activity.infoContainer.setVisibility(View.GONE);
        activity.detailView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail data) {
        if (!activity.isFinishing()) {
            Result.toastMsgByErrorCode(data);
            activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            activity.articleDetail = (ArticleDetail) data.data;
            // A success carrying no ArticleDetail shows the error view, like a failure, but
            // without a toast.
            if (activity.articleDetail == null) {
                activity.showErrorView();
                return;
            }

            activity.hideLoading();
            AppSettings.recordArticleRead(activity.articleId);
            activity.bindArticle();
        }
    }
}

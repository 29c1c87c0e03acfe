/*
 * Handles the live article load. onStart shows the loading view and hides the header and bottom
 * views. Failure toasts the error and shows the error view. Success stores the article and shows
 * it.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.ArticleLive;
import cn.ixletro.dig.data.model.Result;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleLiveLoadCallback implements DataListener {
    final ArticleLiveActivity activity;

    ArticleLiveLoadCallback(ArticleLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showLoadingView();
        this.activity.headerView.setVisibility(View.GONE);
        this.activity.bottomView.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail dataFail) {
        // Results that arrive while the activity is finishing are dropped, so the error view is
        // not shown then.
        if (!this.activity.isFinishing()) {
            Result.toastMsgByErrorCode(dataFail);
            this.activity.showErrorView();
        }
    }

    @Override
    public void onSuccess(DataSuccess dataSuccess) {
        if (!this.activity.isFinishing()) {
            // The payload is cast to ArticleLive; a null result turns on the empty view, and
            // showArticle is called either way.
            this.activity.article = (ArticleLive) dataSuccess.data;
            this.activity.showEmptyView(this.activity.article == null);
            this.activity.showArticle();
        }
    }

}

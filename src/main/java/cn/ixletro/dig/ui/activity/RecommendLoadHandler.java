/*
 * DataListener for recommended articles. Start hides cardsLayout, success stores the list in
 * activity.articles and calls showCategoryCards, and a failure does nothing.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

import java.util.List;

/**
 * Shows the recommended article card once it is loaded; a failure leaves the cards hidden.
 */
class RecommendLoadHandler implements DataListener {
    final DetailActivity activity;

    RecommendLoadHandler(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Because the cards are hidden at start, a reload never shows old cards while the request
        // runs.
        activity.cardsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail fail) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // A null payload is stored as a null articles list, since the cast does not reject
            // null.
            activity.articles = (List<Article>) success.data;
            activity.showCategoryCards();
        }
    }
}

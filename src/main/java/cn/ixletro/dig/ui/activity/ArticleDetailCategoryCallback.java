/*
 * First step of a two-step load for ArticleDetailActivity. The info container is hidden when
 * loading starts. On success the article list is stored and a category load starts, carrying the
 * visited row numbers and their count to ArticleCategoryCountCallback. Failures are ignored.
 */
package cn.ixletro.dig.ui.activity;

import android.view.View;

import java.util.List;

import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleDetailCategoryCallback implements DataListener {

    final ArticleDetailActivity activity;

    ArticleDetailCategoryCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.infoContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFail(DataFail data) {

    }

    @Override
    public void onSuccess(DataSuccess data) {
        if (!activity.isFinishing()) {
            activity.articleList = (List) data.data;

            List<String> rowNos = AppSettings.getVisitedRowNos();
            // A null visited list counts as zero.
            int position = (rowNos == null) ? 0 : rowNos.size();
            activity.programLogic.loadCategory(rowNos, new ArticleCategoryCountCallback(this, position));
        }
    }

}

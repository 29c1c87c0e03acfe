/*
 * Loads the detail object for an article category page and builds the activity's sections from it.
 * Sections are hidden when the request starts and rebuilt from starDetail on success. Failed
 * requests and payloads that are not an ArticleStarDetail both go through handleError.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.ArticleStarDetail;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleCategoryCallback implements DataListener {

    /**
     * 外部访问
     */
    final ArticleCategoryDetailActivity activity;

    /**
     * 是否刷新
     */
    final boolean refresh;

    /**
     * 构造
     */
    ArticleCategoryCallback(ArticleCategoryDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        activity.hideSections();
    }

    @Override
    public void onFail(DataFail fail) {
        if (!activity.isFinishing()) {
            activity.handleError(fail);
        }
    }

    @Override
    public void onSuccess(DataSuccess success) {
        if (!activity.isFinishing()) {
            // A null or wrong-type payload goes through handleError with null, the same path as a
            // request failure.
            if (success.data == null || !(success.data instanceof ArticleStarDetail)) {
                activity.handleError(null);
            } else {
                activity.starDetail = (ArticleStarDetail) success.data;
                activity.refreshSections();

                // After a non-refresh load of the detail, a follow-up loadData(true) starts. A
                // refresh stops once the sections are rebuilt.
                if (!refresh) {
                    activity.loadData(true);
                }
            }
        }
    }
}

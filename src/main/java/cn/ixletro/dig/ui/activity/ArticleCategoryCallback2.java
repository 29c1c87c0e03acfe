/*
 * Handles an article-category request for ArticleCategoryDetailActivity: sections hide on start, a
 * valid ArticleCategory replaces the activity's category and redraws its sections, and anything
 * else reaches handleError.
 */
package cn.ixletro.dig.ui.activity;

import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.logic.callback.DataFail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataSuccess;

class ArticleCategoryCallback2 implements DataListener {

    final ArticleCategoryDetailActivity owner;

    /**
     * False makes a successful load go on to loadData(true).
     */
    final boolean reloadFlag;

    ArticleCategoryCallback2(ArticleCategoryDetailActivity owner, boolean reloadFlag) {
        this.owner = owner;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onStart() {
        owner.hideSections();
    }

    @Override
    public void onFail(DataFail failResult) {
        if (!owner.isFinishing()) {
            owner.handleError(failResult);
        }
    }

    @Override
    public void onSuccess(DataSuccess successResult) {
        if (!owner.isFinishing()) {
            // Any failed check breaks out to handleError(null) below; only the success path
            // returns early.
            do {
                if (successResult.data == null || !(successResult.data instanceof ArticleCategory)) break;

                owner.category = (ArticleCategory)successResult.data;
                owner.refreshSections();

                if (!reloadFlag) {
                    owner.loadData(true);
                }

                return;
            } while (false);

            owner.handleError(null);
        }
    }
}

/*
 * Passes the older detail screen's article requests straight to one ArticleLogic instance, and
 * each reply goes to the caller's DataListener unchanged.
 */
package cn.ixletro.dig.logic.service;

import cn.ixletro.dig.logic.api.ArticleLogic;
import cn.ixletro.dig.logic.callback.DataListener;

/**
 * The article calls of the older detail screen, on ArticleLogic.
 */
public class ArticleApi {

    private final ArticleLogic articleLogic = new ArticleLogic();

    public void getArticleDetail(String articleId, String categoryType, String categoryTypeId, DataListener listener) {
        articleLogic.loadArticleDetail(articleId, categoryType, categoryTypeId, listener);
    }

    /**
     * 相关文章
     */
    public void getRecommend(String articleId, DataListener listener) {
        // Related articles come from ArticleLogic.loadRelated, and the article id is the only
        // input passed on.
        articleLogic.loadRelated(articleId, listener);
    }
}

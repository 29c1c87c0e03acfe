/*
 * Requests article data from the server: a single detail item, a paged list of related articles,
 * and a one-off like. The detail and related loaders are created on first use and kept in fields,
 * so repeated calls reuse them with fresh params and a new listener. Each like builds its own
 * ModelLoader. Results reach callers only through the listeners they pass in.
 */
package cn.ixletro.dig.logic.api;

import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.ArticleDetail;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

public class ArticleLogic {

    private ItemLoader<ArticleDetail> detailLoader;

    private PagedLoader<Article> relatedLoader;

    /**
     * Loads the detail with no category filters by passing null for both category values.
     */
    public void loadArticle(String id, DataListener dataListener) {
        loadArticleDetail(id, null, null, dataListener);
    }

    /**
     * 喜欢（赞一下）文章
     */
    public void likeArticle(String articleId, ResultListener resultListener) {
        // A null id or listener makes the like a no-op.
        if (articleId == null || resultListener == null)
            return;

        ModelLoader likeLoader = new ModelLoader<>("http://web.service.example/web/lb/ucenter_likeArticle");
        b_2 params = new b_2();
        params.a("articleId", articleId);

        likeLoader.setParams(params);
        // ForwardingCallback relays the loader's outcome to resultListener.
        likeLoader.setListener(new ForwardingCallback(this, resultListener));
        likeLoader.load();
    }

    /**
     * 加载文章详情
     */
    public void loadArticleDetail(String articleId, String categoryType,
                                  String categoryTypeId, DataListener dataListener) {

        if (detailLoader == null) {
            detailLoader = new ItemLoader<>();
            detailLoader.setItemClass(ArticleDetail.class);
        }
        // Starts from DataLoader.buildParams() rather than an empty object; the category values
        // are added only when non-empty.
        b_2 params = DataLoader.buildParams();
        params.a("id", articleId);
        if (!TextUtils.isEmpty(categoryType)) {
            params.a("categoryType", categoryType);
        }
        if (!TextUtils.isEmpty(categoryTypeId)) {
            params.a("categoryTypeId", categoryTypeId);
        }
        // Params, URL and listener are all reset before onRefresh, so a later call replaces the
        // earlier listener on the shared loader.
        detailLoader.setParams(params);
        detailLoader.setUrl("http://web.service.example/web/lb/article_info");
        detailLoader.setListener(dataListener);
        detailLoader.onRefresh();
    }

    /**
     * 相关文章推荐列表
     */
    public void loadRelated(String articleId, DataListener dataListener) {
        if (relatedLoader == null) {
            // ArticleListToken gives the paged loader the element type for parsing; the loader is
            // built only once.
            relatedLoader = new PagedLoader<>(new ArticleListToken(this));
        }
        b_2 params = new b_2();
        params.a("id", articleId);
        relatedLoader.setUrl("http://web.service.example/web/lb/article_related");
        relatedLoader.setParams(params);
        relatedLoader.setListener(dataListener);
        relatedLoader.onRefresh();
    }
}

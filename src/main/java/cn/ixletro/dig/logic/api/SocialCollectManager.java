/*
 * Sends collect and uncollect requests for articles and posts, and loads the paged list of
 * collected posts. Each request type has one lazily created loader kept in a field and reused, and
 * every call sets fresh params and a listener before starting it. Add and cancel responses reach
 * the caller through ArticleCollectCallback, PostCollectCallback or CancelCollectCallback, which
 * broadcast the new collect state first. Calls whose id is empty or whose login check fails return
 * without touching any listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.SocialPost;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

public class SocialCollectManager {

    private PagedLoader<SocialPost> postCollectList;
    private ModelLoader<Object> articleCollectRequest;
    private ModelLoader<Object> postCollectRequest;
    private ModelLoader<Object> cancelCollectRequest;

    private void cancelCollect(final String targetId, final String collectType, final DataListener listener) {
        // requireLogin is evaluated last, so it is only called when both strings are non-empty.
        boolean available = !TextUtils.isEmpty(targetId) && !TextUtils.isEmpty(collectType) && UserSession.getInstance().requireLogin();
        if (available) {
            if (cancelCollectRequest == null) {
                cancelCollectRequest = new ModelLoader<>("http://web.service.example/web/lb/postCollect_cancelCollect");
            }
            // Unlike the add requests, the params start from a new b_2 rather than
            // DataLoader.buildParams, and the user id is read from the session and added here.
            b_2 params = new b_2();
            params.a("type", collectType);
            params.a("sourceId", targetId);
            params.a("userId", UserSession.getInstance().getUser().id);
            cancelCollectRequest.setParams(params);
            final CancelCollectCallback callback = new CancelCollectCallback(this, collectType, targetId, listener);
            cancelCollectRequest.setListener(callback);
            cancelCollectRequest.load();
        }
    }

    public void loadPostCollections(Activity activity, int startPage, DataListener listener) {
        boolean available = UserSession.getInstance().requireLogin();
        if (available) {

            if (postCollectList == null) {
                // The paged loader is given a SocialPostListToken carrying the List<SocialPost>
                // type.
                postCollectList = new PagedLoader<>(new SocialPostListToken(this));
            }

            b_2 params = DataLoader.buildParams();
            postCollectList.setParams(params);
            // The URL and the page size of 10 are set again on every call, not only when the
            // loader is first created.
            postCollectList.setUrl("http://web.service.example/web/lb/postCollect_list");
            postCollectList.setPageSize(10);
            postCollectList.setListener(listener);
            // startPage is handed to dispatchAction as it is; no range check happens here.
            postCollectList.dispatchAction(startPage);
        }
    }


    public void addArticleCollect(final String articleId, final DataListener listener) {
        boolean available = !TextUtils.isEmpty(articleId) && UserSession.getInstance().requireLogin();
        if (available) {

            if (articleCollectRequest == null) {
                articleCollectRequest = new ModelLoader<>("http://web.service.example/web/lb/collect_add");
            }
            b_2 params = DataLoader.buildParams();
            params.a("articleId", articleId);
            articleCollectRequest.setParams(params);
            final ArticleCollectCallback callback = new ArticleCollectCallback(this, articleId, listener);
            articleCollectRequest.setListener(callback);
            articleCollectRequest.load();
        }
    }


    public void addPostCollect(final String postId, DataListener listener) {
        boolean available = !TextUtils.isEmpty(postId) && UserSession.getInstance().requireLogin();
        if (available) {
            if (postCollectRequest == null) {
                postCollectRequest = new ModelLoader<>("http://web.service.example/web/lb/postCollect_add");
            }
            b_2 params = DataLoader.buildParams();
            params.a("postId", postId);
            postCollectRequest.setParams(params);
            final PostCollectCallback callback = new PostCollectCallback(this, postId, listener);
            postCollectRequest.setListener(callback);
            postCollectRequest.load();
        }
    }

    public void cancelArticleCollect(String articleId, DataListener listener) {
        // Both cancel methods route through cancelCollect with the type string "article" or
        // "post", which CancelCollectCallback uses to pick the broadcast action.
        cancelCollect(articleId, "article", listener);
    }

    public void cancelPostCollect(String postId, DataListener listener) {
        cancelCollect(postId, "post", listener);
    }
}

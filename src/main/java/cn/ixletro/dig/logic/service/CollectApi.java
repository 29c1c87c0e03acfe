/*
 * Sends collect and uncollect requests for articles and posts through one SocialCollectManager.
 * The two collect overloads differ only in their last parameter type, so the compiler picks the
 * article or post version by whether a DataListener or a LoadCallback is passed. A bare null
 * literal in that position would be ambiguous.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;

import cn.ixletro.dig.logic.api.SocialCollectManager;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;

/**
 * The older detail screens' collect calls, on SocialCollectManager: articles report to a
 * DataListener, posts to a LoadCallback.
 */
public class CollectApi {

    private final SocialCollectManager collectManager = new SocialCollectManager();

    /**
     * 收藏文章
     */
    public void collect(Activity activity, String articleId, DataListener listener) {
        collectManager.addArticleCollect(articleId, listener);
    }

    public void cancelCollect(Activity activity, String articleId, DataListener listener) {
        collectManager.cancelArticleCollect(articleId, listener);
    }

    /**
     * 收藏帖子
     */
    public void collect(Activity activity, String postId, LoadCallback callback) {
        // Post results are wrapped, so the screen receives ErrorResult or PageResult rather than
        // the raw DataFail or DataSuccess.
        collectManager.addPostCollect(postId, new LoadCallbackAdapter(callback));
    }

    public void unCollect(Activity activity, String postId, LoadCallback callback) {
        collectManager.cancelPostCollect(postId, new LoadCallbackAdapter(callback));
    }
}

/*
 * Handles tag subscription for the older screens through three endpoints under one URL prefix: a
 * tag list, a subscribe call and a paged list of articles from subscribed tags. The tag list and
 * the article list each keep a PagedLoader, created on first use and reconfigured on every call.
 * Each subscribe request builds a new ModelLoader. subscribeAll returns early when
 * UserSession.requireLogin() is false, and loadList returns early when isLoggedIn() is false.
 */
package cn.ixletro.dig.logic.service;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.SubscribeTag;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions of the older screens: the tags one can subscribe to, subscribing, and the
 * articles of the subscribed tags.
 */
public class LoginDataModel {

    private static final String URL_PREFIX = "http://web.service.example/web/lb/";

    private PagedLoader<SubscribeTag> tagList;
    private PagedLoader<Article> articleList;

    /**
     * 可订阅的标签
     */
    public void loadTags(Activity activity, DataListener listener) {
        if (tagList == null) {
            tagList = new PagedLoader<SubscribeTag>(new TypeToken<List<SubscribeTag>>() {
            });
        }
        tagList.setUrl(URL_PREFIX + "subscribe_tagList");
        tagList.setParams(new b_2());
        tagList.setListener(listener);
        // Unlike the article list, the tag list is always started with onRefresh and never given a
        // page size or page action.
        tagList.onRefresh();
    }

    public void subscribe(Activity activity, SubscribeTag tag, DataListener listener) {
        List<SubscribeTag> tags = new ArrayList<SubscribeTag>();
        tags.add(tag);
        // A single tag is sent as a one-element list, so it goes through the same empty and login
        // checks as subscribeAll.
        subscribeAll(activity, tags, listener);
    }

    /**
     * 订阅多个标签
     */
    public void subscribeAll(Activity activity, List<SubscribeTag> tags, DataListener listener) {
        // Null or empty input returns before requireLogin is reached, so login is only asked for a
        // non-empty list. On every early return the listener is never called.
        if (tags == null || tags.isEmpty() || !UserSession.getInstance().requireLogin()) {
            return;
        }
        List<String> ids = new ArrayList<String>();
        for (SubscribeTag tag : tags) {
            ids.add(tag.id);
        }
        b_2 params = DataLoader.buildParams();
        // For two tags with ids 3 and 7, the joined value is "3,7".
        params.a("tagIds", TextUtils.join(",", ids));
        ModelLoader<Object> request = new ModelLoader<Object>(URL_PREFIX + "subscribe_add");
        request.setParams(params);
        request.setListener(listener);
        request.load();
    }

    /**
     * 已订阅标签的文章；pageAction 2 刷新，1 加载更多
     */
    public void loadList(Activity activity, int pageAction, LoadCallback callback) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        if (articleList == null) {
            articleList = new PagedLoader<Article>(new TypeToken<List<Article>>() {
            });
        }
        articleList.setUrl(URL_PREFIX + "subscribe_articleList");
        articleList.setParams(DataLoader.buildParams());
        articleList.setPageSize(10);
        // A new adapter wraps the callback on each call, so only the last caller's callback
        // receives the result.
        articleList.setListener(new LoadCallbackAdapter(callback));
        articleList.dispatchAction(pageAction);
    }
}

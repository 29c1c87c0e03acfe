/*
 * Routes the older screens' follow lists through one shared ArticleCategoryLogic and keeps a
 * PagedLoader for the daily must-read feed. The two methods that take a LoadCallback wrap it in a
 * LoadCallbackAdapter, so failures arrive as ErrorResult and pages as PageResult. The DataListener
 * methods hand the listener over as it is.
 */
package cn.ixletro.dig.logic.service;

import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.api.ArticleCategoryLogic;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.LoadCallback;
import cn.ixletro.dig.logic.callback.LoadCallbackAdapter;
import cn.ixletro.dig.logic.callback.PagedLoader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The older screens' followed categories and users, on ArticleCategoryLogic, and the daily
 * must-read articles.
 */
public class ArticleAttentionLogic {

    private final ArticleCategoryLogic categoryLogic = new ArticleCategoryLogic();
    /**
     * Created on the first loadList call and then kept, so later page actions act on the same
     * loader.
     */
    private PagedLoader<Article> everydayList;

    /**
     * 与某用户共同关注的项目/真人
     */
    public void loadAttentionNews(String userId, LoadCallback callback) {
        categoryLogic.loadAttentionCategories(userId, new LoadCallbackAdapter(callback));
    }

    /**
     * 与某用户共同关注的人
     */
    public void loadAttentionUsers(String userId, LoadCallback callback) {
        categoryLogic.loadAttentionUsers(userId, new LoadCallbackAdapter(callback));
    }

    /**
     * 我关注的项目/真人（与自己共同关注的即自己关注的）；mode 只随请求传过
     */
    public void loadAttentionList(int mode, DataListener listener) {
        // When nobody is logged in, the method returns without calling the listener at all, so the
        // screen hears neither a failure nor a success.
        if (UserSession.getInstance().isLoggedIn()) {
            categoryLogic.loadAttentionCategories(UserSession.getInstance().getUser().id, listener);
        }
    }

    /**
     * 每日必看
     */
    public void loadList(int pageAction, DataListener listener) {
        if (everydayList == null) {
            everydayList = new PagedLoader<Article>(new TypeToken<List<Article>>() {
            });
        }
        // The URL, params, page size of 10 and listener are set again on every call, so only the
        // latest caller's listener hears the result.
        everydayList.setUrl("http://web.service.example/web/lb/article_everyday");
        everydayList.setParams(new c.a.a.e.b_2());
        everydayList.setPageSize(10);
        everydayList.setListener(listener);
        everydayList.dispatchAction(pageAction);
    }
}

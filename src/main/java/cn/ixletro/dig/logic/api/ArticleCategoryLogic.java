/*
 * Builds requests for the star, programa, tag, user and search endpoints, all under one URL
 * prefix, and hands each one to a loader together with the caller's DataListener, so results
 * arrive only through that listener. Single objects go through loadItem, which makes a fresh
 * ItemLoader on every call. Lists go through preparePage, which keeps one PagedLoader per field
 * and repoints it on each call, so paging through a list needs the same ArticleCategoryLogic
 * instance each time. Following and unfollowing go through ModelLoader with
 * CategoryAttentionCallback. Several guards return early without ever calling the listener.
 */
package cn.ixletro.dig.logic.api;

import android.app.Activity;
import android.text.TextUtils;

import c.a.a.e.b_2;
import cn.ixletro.dig.data.model.Article;
import cn.ixletro.dig.data.model.ArticleCategory;
import cn.ixletro.dig.data.model.ArticleOrPost;
import cn.ixletro.dig.data.model.ArticleStarDetail;
import cn.ixletro.dig.data.model.AttentionCount;
import cn.ixletro.dig.data.model.AttentionUser;
import cn.ixletro.dig.data.model.GlobalSearchResult;
import cn.ixletro.dig.data.model.JoyTag;
import cn.ixletro.dig.data.model.StarArea;
import cn.ixletro.dig.logic.UserSession;
import cn.ixletro.dig.logic.callback.DataListener;
import cn.ixletro.dig.logic.callback.DataLoader;
import cn.ixletro.dig.logic.callback.ItemLoader;
import cn.ixletro.dig.logic.callback.ModelLoader;
import cn.ixletro.dig.logic.callback.PagedLoader;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Star and programa categories (项目/真人): details, lists by area and letter, following them,
 * the attention feed and counts, tags, friends and the global search.
 */
public class ArticleCategoryLogic {

    /**
     * Action names are appended as they are, so loadStarAreaList requests this prefix followed by
     * "starArea_list".
     */
    private static final String URL_PREFIX = "http://web.service.example/web/lb/";

    /**
     * One loader per list, kept between calls so whatever paging state PagedLoader holds survives
     * from call to call. tagList is shared by loadHotTags and loadTags, and userList by the three
     * user lists, so switching between them reconfigures one loader.
     */
    private PagedLoader<ArticleCategory> parentCategories;
    private PagedLoader<ArticleCategory> specialList;
    private PagedLoader<ArticleCategory> areaCategories;
    private PagedLoader<ArticleCategory> attentionCategories;
    private PagedLoader<StarArea> starAreas;
    private PagedLoader<ArticleOrPost> attentionList;
    private PagedLoader<JoyTag> tagList;
    private PagedLoader<AttentionUser> userList;
    private PagedLoader<Article> articleSearch;
    private PagedLoader<Article> categoryArticles;
    /**
     * Created on the first searchPosts call and reused after that.
     */
    private ThemeService postSearch;

    /**
     * The uid? param most lists send: the logged-in user's id, or nothing.
     */
    private static b_2 buildUserParams() {
        // curUserId goes in only for a logged-in user; for a guest the params come back without
        // it.
        b_2 params = new b_2();
        if (UserSession.getInstance().isLoggedIn()) {
            params.a("curUserId", UserSession.getInstance().getUser().id);
        }
        return params;
    }

    private static <T> void loadItem(String action, Class<T> itemClass, b_2 params, DataListener listener) {
        // A new loader on every call, started with onRefresh and not kept, so nothing here can
        // cancel it.
        ItemLoader<T> loader = new ItemLoader<T>(URL_PREFIX + action, itemClass);
        loader.setParams(params);
        loader.setListener(listener);
        loader.onRefresh();
    }

    /**
     * The token is used only when the loader is first created. On reuse, the url, params, page
     * size and listener all replace the earlier ones, so a later call with another action takes
     * over the same loader.
     */
    private static <T> PagedLoader<T> preparePage(PagedLoader<T> loader, TypeToken token, String action, b_2 params, int pageSize, DataListener listener) {
        if (loader == null) {
            loader = new PagedLoader<T>(token);
        }
        loader.setUrl(URL_PREFIX + action);
        loader.setParams(params);
        loader.setPageSize(pageSize);
        loader.setListener(listener);
        return loader;
    }

    /**
     * 关注项目/真人
     */
    public void saveCategory(Activity activity, String id, String type, DataListener listener) {
        saveCategory(activity, id, type, false, listener);
    }

    /**
     * isCancel 为 true 时取消关注
     */
    public void saveCategory(Activity activity, String id, String type, boolean isCancel, DataListener listener) {
        // An empty id, or requireLogin returning false, ends the call without any request and
        // without touching the listener.
        if (TextUtils.isEmpty(id) || !UserSession.getInstance().requireLogin()) {
            return;
        }
        b_2 params = DataLoader.buildParams();
        params.a("id", id);
        params.a("type", type);
        // Example: isCancel false posts to articleCategory_addAttention and the callback gets
        // attention true; isCancel true posts to articleCategory_cancelAttention with attention
        // false.
        ModelLoader<Object> request = new ModelLoader<Object>(URL_PREFIX
                + (isCancel ? "articleCategory_cancelAttention" : "articleCategory_addAttention"));
        request.setParams(params);
        request.setListener(new CategoryAttentionCallback(id, type, !isCancel, listener));
        request.load();
    }

    public void toggleAttention(Activity activity, String id, String type, boolean isCancel, DataListener listener) {
        saveCategory(activity, id, type, isCancel, listener);
    }

    public void loadStarDetail(String id, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("id", id);
        loadItem("articleCategory_starDetail", ArticleStarDetail.class, params, listener);
    }

    public void loadProgramaDetail(String id, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("id", id);
        loadItem("articleCategory_programaDetail", ArticleCategory.class, params, listener);
    }

    /**
     * A category to recommend, other than the rows already seen.
     */
    public void loadCategory(List<String> rowNos, DataListener listener) {
        b_2 params = buildUserParams();
        // The seen rows go as one comma-joined value, so ["3","8"] becomes "3,8"; a null or empty
        // list leaves the param out.
        if (rowNos != null && !rowNos.isEmpty()) {
            params.a("rowNos", TextUtils.join(",", rowNos));
        }
        loadItem("articleCategory_recommend", ArticleCategory.class, params, listener);
    }

    /**
     * 全局搜索
     */
    public void search(String keyword, DataListener listener) {
        // An empty or null keyword returns before any request, and the listener is never called.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        b_2 params = buildUserParams();
        params.a("keyWords", keyword);
        loadItem("search_global", GlobalSearchResult.class, params, listener);
    }

    public void searchArticles(String keyword, int pageAction, DataListener listener) {
        // Unlike most lists here, article search sends no curUserId.
        b_2 params = new b_2();
        params.a("keyWords", keyword);
        articleSearch = preparePage(articleSearch, new TypeToken<List<Article>>() {
        }, "article_search", params, 10, listener);
        articleSearch.dispatchAction(pageAction);
    }

    /**
     * 搜索帖子，与 ThemeService 的帖子搜索相同
     */
    public void searchPosts(String keyword, int pageAction, DataListener listener) {
        if (postSearch == null) {
            postSearch = new ThemeService();
        }
        // The post search is handed to ThemeService with null as its third argument.
        postSearch.searchPosts(pageAction, keyword, null, listener);
    }

    public void loadAttentionCount(DataListener listener) {
        // When logged out nothing is requested and the listener hears nothing.
        if (UserSession.getInstance().isLoggedIn()) {
            loadItem("articleCategory_attentionCount", AttentionCount.class, DataLoader.buildParams(), listener);
        }
    }

    public void loadParentCategories(DataListener listener) {
        // Page size 0, and the loader is only ever refreshed, never given a page action.
        parentCategories = preparePage(parentCategories, new ArticleCategoryToken1(this),
                "articleCategory_parentList", buildUserParams(), 0, listener);
        parentCategories.onRefresh();
    }

    public void loadSpecialList(int pageAction, String parentId, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("parentId", parentId);
        // Cancels the loader's running request for the previous parentId before the same loader is
        // given the new params.
        if (specialList != null) {
            specialList.cancel();
        }
        specialList = preparePage(specialList, new ArticleCategoryToken2(this),
                "articleCategory_specialList", params, 10, listener);
        specialList.dispatchAction(pageAction);
    }

    public void loadAreaCategories(int pageAction, String areaId, String letter, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("areaId", areaId);
        if (areaCategories != null) {
            areaCategories.cancel();
        }
        // firstLetter is sent only when a letter is chosen; an empty or null letter leaves it out.
        if (!TextUtils.isEmpty(letter)) {
            params.a("firstLetter", letter);
        }
        areaCategories = preparePage(areaCategories, new ArticleCategoryToken3(this),
                "articleCategory_areaList", params, 10, listener);
        areaCategories.dispatchAction(pageAction);
    }

    public void loadStarAreaList(DataListener listener) {
        starAreas = preparePage(starAreas, new StarAreaToken(this), "starArea_list", new b_2(), 0, listener);
        starAreas.onRefresh();
    }

    /**
     * 与某用户共同关注的项目/真人
     */
    public void loadAttentionCategories(String userId, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("userId", userId);
        // Uses ArticleCategoryToken1, as loadParentCategories does.
        attentionCategories = preparePage(attentionCategories, new ArticleCategoryToken1(this),
                "articleCategory_commonAttention", params, 0, listener);
        attentionCategories.onRefresh();
    }

    /**
     * 关注动态：关注的项目/真人的文章与关注的人的帖子
     */
    public void load(int pageAction, DataListener listener) {
        // The attention feed needs a login; logged out, the call returns without calling the
        // listener.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        attentionList = preparePage(attentionList, new TypeToken<List<ArticleOrPost>>() {
        }, "attention_feed", DataLoader.buildParams(), 10, listener);
        attentionList.dispatchAction(pageAction);
    }

    public void loadHotTags(DataListener listener) {
        tagList = preparePage(tagList, new TypeToken<List<JoyTag>>() {
        }, "tag_hotTags", new b_2(), 0, listener);
        tagList.onRefresh();
    }

    /**
     * 发帖可选的话题标签
     */
    public void loadTags(int pageAction, DataListener listener) {
        // Shares tagList with loadHotTags, but here the page size is 10 and the page action is
        // dispatched instead of a refresh.
        tagList = preparePage(tagList, new TypeToken<List<JoyTag>>() {
        }, "tag_postTags", new b_2(), 10, listener);
        tagList.dispatchAction(pageAction);
    }

    /**
     * 推荐关注的用户
     */
    public void loadUserList(DataListener listener) {
        userList = preparePage(userList, new TypeToken<List<AttentionUser>>() {
        }, "ucenter_recommendUsers", buildUserParams(), 0, listener);
        userList.onRefresh();
    }

    /**
     * 我的好友（互相关注）
     */
    public void loadFriendList(DataListener listener) {
        // Friends need a login; logged out, nothing is sent and the listener is not called.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        userList = preparePage(userList, new TypeToken<List<AttentionUser>>() {
        }, "ucenter_friendList", DataLoader.buildParams(), 0, listener);
        userList.onRefresh();
    }

    /**
     * 与某用户共同关注的人
     */
    public void loadAttentionUsers(String userId, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("userId", userId);
        // Reuses userList, so it replaces whatever user list the loader served last.
        userList = preparePage(userList, new TypeToken<List<AttentionUser>>() {
        }, "ucenter_commonAttentionUsers", params, 0, listener);
        userList.onRefresh();
    }

    /**
     * 项目/真人的文章
     */
    public void loadArticles(String type, String id, int pageAction, DataListener listener) {
        b_2 params = buildUserParams();
        params.a("type", type);
        params.a("id", id);
        // type and id are both sent, so the same endpoint serves stars and programas.
        categoryArticles = preparePage(categoryArticles, new TypeToken<List<Article>>() {
        }, "articleCategory_articleList", params, 10, listener);
        categoryArticles.dispatchAction(pageAction);
    }
}

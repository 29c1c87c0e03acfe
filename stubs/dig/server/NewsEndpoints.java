// Part of the replacement backend: news articles, columns and stars, topics, lives and likes.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * News: articles, their columns and stars (categories), topics, lives, likes, collections, the
 * daily picks and the older tag subscriptions. Seed news.json: articles {id, type, title, cover,
 * newType, newTypeId, updateTime, readCount, keys, everyday, subscribeTagIds, datas, images},
 * articleCategories {id, name, type star|programa, themeId?}, categoryAttentions {categoryId, type,
 * userId}, topics {id, sections [{category, showType, articleIds}]}, lives {id, status, themeId},
 * subscribeTags, subscriptions {userId, tagId}; likes are articleLikes {articleId}. Comments,
 * agrees and collects share the tables of social.json.
 */
public class NewsEndpoints implements Area {

    /** Stars and columns the detail screen recommends from. */
    static final String RECOMMEND_TYPE = "programa";

    @Override
    public String seed() {
        return "news.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("article_info", this::articleInfo);
        endpoints.put("article_related", this::related);
        endpoints.put("article_topic", this::topic);
        endpoints.put("article_live", this::live);
        endpoints.put("article_everyday", this::everyday);
        endpoints.put("ucenter_likeArticle", this::like);
        endpoints.put("collect_add", this::collect);
        endpoints.put("postCollect_cancelCollect", this::cancelCollect);
        endpoints.put("articleCategory_starDetail", this::starDetail);
        endpoints.put("articleCategory_programaDetail", this::programaDetail);
        endpoints.put("articleCategory_recommend", this::recommend);
        endpoints.put("articleCategory_articleList", this::categoryArticles);
        endpoints.put("articleCategory_addAttention", this::addAttention);
        endpoints.put("articleCategory_cancelAttention", this::cancelAttention);
        endpoints.put("subscribe_tagList", this::subscribeTags);
        endpoints.put("subscribe_add", this::subscribe);
        endpoints.put("subscribe_articleList", this::subscribedArticles);
    }

    /** ArticleDetail: the article with its counts and the asker's flags; each read counts. */
    String articleInfo(Store store, Params params) {
        JsonObject row = store.find("articles", "id", params.get("id"));
        if (row == null) {
            return Reply.error(1, "文章不存在");
        }
        row.addProperty("readCount", Store.integer(row, "readCount") + 1);
        String me = store.userIdOf(params);
        JsonObject detail = article(store, row);
        String id = Store.str(row, "id");
        detail.addProperty("agreeCount", store.count("agrees", "type", "article", "sourceId", id, "operate", "agree"));
        detail.addProperty("combatCount", store.count("agrees", "type", "article", "sourceId", id, "operate", "combat"));
        detail.addProperty("isAgree", me != null && store.find("agrees", "type", "article", "sourceId", id,
                "userId", me, "operate", "agree") != null ? "0" : "1");
        detail.addProperty("isCombat", me != null && store.find("agrees", "type", "article", "sourceId", id,
                "userId", me, "operate", "combat") != null ? "0" : "1");
        detail.addProperty("isCollect", isCollected(store, id, me) ? "1" : "0");
        JsonObject category = category(store, row);
        if (category != null) {
            detail.addProperty("category2Img", Store.str(category, "cover"));
            detail.addProperty("signV", Store.str(category, "signV"));
        }
        detail.add("agreeUserList", CommentEndpoints.agreeUsers(store, "article", id, me));
        detail.addProperty("modifyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                .format(new Date(Store.integer(row, "updateTime") * 1000L)));
        return Reply.item(detail);
    }

    /** Other articles of the same column or star, or sharing a key word, newest first. */
    String related(Store store, Params params) {
        JsonObject row = store.find("articles", "id", params.get("id"));
        List<JsonObject> result = new ArrayList<JsonObject>();
        if (row != null) {
            Set<String> keys = keys(row);
            for (JsonObject other : newest(store.table("articles"))) {
                boolean sameCategory = Store.str(row, "newTypeId") != null
                        && Store.str(row, "newTypeId").equals(Store.str(other, "newTypeId"));
                Set<String> shared = keys(other);
                shared.retainAll(keys);
                if (other != row && (sameCategory || !shared.isEmpty())) {
                    result.add(article(store, other));
                }
            }
        }
        return Reply.list(result);
    }

    /** Topic: its sections, each with its category and articles. */
    String topic(Store store, Params params) {
        JsonObject row = store.find("topics", "id", params.get("id"));
        if (row == null) {
            return Reply.error(1, "专题不存在");
        }
        JsonObject topic = row.deepCopy();
        topic.remove("sections");
        JsonArray list = new JsonArray();
        for (JsonElement element : row.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            JsonObject category = new JsonObject();
            category.addProperty("category", Store.str(section, "category"));
            category.addProperty("showType", Store.str(section, "showType"));
            JsonArray datas = new JsonArray();
            for (JsonElement id : section.getAsJsonArray("articleIds")) {
                JsonObject article = store.find("articles", "id", id.getAsString());
                if (article != null) {
                    datas.add(article(store, article));
                }
            }
            JsonObject item = new JsonObject();
            item.add("category", category);
            item.add("datas", datas);
            list.add(item);
        }
        topic.add("list", list);
        return Reply.item(topic);
    }

    /** ArticleLive: the live's state joined with its article; isCollect for the asker. */
    String live(Store store, Params params) {
        JsonObject row = store.find("lives", "id", params.get("id"));
        JsonObject article = store.find("articles", "id", params.get("id"));
        if (row == null || article == null) {
            return Reply.error(1, "直播不存在");
        }
        JsonObject live = row.deepCopy();
        live.addProperty("title", Store.str(article, "title"));
        live.addProperty("description", Store.str(article, "description"));
        live.addProperty("cover", Store.str(article, "cover"));
        live.addProperty("isCollect", isCollected(store, Store.str(row, "id"), store.userIdOf(params)) ? "1" : "0");
        return Reply.item(live);
    }

    /** The daily picks (everyday "1"), newest first, paged. */
    String everyday(Store store, Params params) {
        return articles(store, store.where("articles", "everyday", "1"), params);
    }

    /** A like of an article (no user is sent); likeCount counts them. */
    String like(Store store, Params params) {
        if (store.find("articles", "id", params.get("articleId")) == null) {
            return Reply.error(1, "文章不存在");
        }
        JsonObject like = new JsonObject();
        like.addProperty("articleId", params.get("articleId"));
        like.addProperty("timestamp", Store.now());
        store.insert("articleLikes", like);
        return Reply.ok();
    }

    /** Collects an article for the token's user; collecting twice keeps one row. */
    String collect(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        String articleId = params.get("articleId");
        if (store.find("articles", "id", articleId) == null) {
            return Reply.error(1, "文章不存在");
        }
        String me = Store.str(user, "id");
        if (!isCollected(store, articleId, me)) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "article");
            row.addProperty("sourceId", articleId);
            row.addProperty("userId", me);
            row.addProperty("timestamp", Store.now());
            store.insert("collects", row);
        }
        return Reply.ok();
    }

    /** Drops the user's collection of an article or a post. */
    String cancelCollect(Store store, Params params) {
        if (store.user(params.get("userId")) == null) {
            return Reply.needLogin();
        }
        store.remove("collects", "type", params.get("type", ""), "sourceId", params.get("sourceId", ""),
                "userId", params.get("userId"));
        return Reply.ok();
    }

    /** ArticleStarDetail: the star and the theme it runs, if any. */
    String starDetail(Store store, Params params) {
        JsonObject row = store.find("articleCategories", "id", params.get("id"), "type", "star");
        if (row == null) {
            return Reply.error(1, "明星不存在");
        }
        String me = store.userIdOf(params);
        JsonObject detail = new JsonObject();
        detail.add("star", category(store, row, me));
        JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
        if (theme != null) {
            detail.add("theme", SocialEndpoints.theme(store, theme, me));
        }
        return Reply.item(detail);
    }

    /** ArticleCategory of a column. */
    String programaDetail(Store store, Params params) {
        JsonObject row = store.find("articleCategories", "id", params.get("id"), "type", "programa");
        if (row == null) {
            return Reply.error(1, "栏目不存在");
        }
        return Reply.item(category(store, row, store.userIdOf(params)));
    }

    /**
     * One column to recommend whose row number is not in rowNos (all seen: the first again), with
     * its rowno and how many there are.
     */
    String recommend(Store store, Params params) {
        List<JsonObject> rows = store.where("articleCategories", "type", RECOMMEND_TYPE);
        Set<String> seen = new HashSet<String>();
        for (String rowNo : params.get("rowNos", "").split(",")) {
            seen.add(rowNo.trim());
        }
        JsonObject item = new JsonObject();
        for (int i = 0; i < rows.size() && item.size() == 0; i++) {
            if (!seen.contains(String.valueOf(i + 1))) {
                item = category(store, rows.get(i), store.userIdOf(params));
                item.addProperty("rowno", String.valueOf(i + 1));
            }
        }
        if (item.size() == 0 && !rows.isEmpty()) {
            item = category(store, rows.get(0), store.userIdOf(params));
            item.addProperty("rowno", "1");
        }
        item.addProperty("totalCount", rows.size());
        return Reply.item(item);
    }

    /** The articles of one column or star, newest first, paged. */
    String categoryArticles(Store store, Params params) {
        return articles(store, store.where("articles", "newType", params.get("type", ""),
                "newTypeId", params.get("id", "")), params);
    }

    /** The token's user follows a column or star. */
    String addAttention(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        String id = params.get("id", ""), type = params.get("type", "");
        if (store.find("articleCategories", "id", id, "type", type) == null) {
            return Reply.error(1, "栏目不存在");
        }
        String me = Store.str(user, "id");
        if (store.find("categoryAttentions", "categoryId", id, "type", type, "userId", me) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("categoryId", id);
            row.addProperty("type", type);
            row.addProperty("userId", me);
            row.addProperty("timestamp", Store.now());
            store.insert("categoryAttentions", row);
        }
        return Reply.ok();
    }

    /** The token's user no longer follows a column or star. */
    String cancelAttention(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        store.remove("categoryAttentions", "categoryId", params.get("id", ""), "type", params.get("type", ""),
                "userId", Store.str(user, "id"));
        return Reply.ok();
    }

    /** SubscribeTag: every tag of the older subscription screen. */
    String subscribeTags(Store store, Params params) {
        return Reply.list(HomeEndpoints.copies(store.table("subscribeTags")));
    }

    /** The token's user subscribes to each of tagIds. */
    String subscribe(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        for (String tagId : params.get("tagIds", "").split(",")) {
            if (store.find("subscribeTags", "id", tagId) != null
                    && store.find("subscriptions", "userId", me, "tagId", tagId) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", me);
                row.addProperty("tagId", tagId);
                row.addProperty("timestamp", Store.now());
                store.insert("subscriptions", row);
            }
        }
        return Reply.ok();
    }

    /** The articles of the token's user's subscribed tags, newest first, paged. */
    String subscribedArticles(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        Set<String> tags = new HashSet<String>();
        for (JsonObject row : store.where("subscriptions", "userId", Store.str(user, "id"))) {
            tags.add(Store.str(row, "tagId"));
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject article : store.table("articles")) {
            JsonArray ids = article.getAsJsonArray("subscribeTagIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if (tags.contains(ids.get(i).getAsString()) && !rows.contains(article)) {
                    rows.add(article);
                }
            }
        }
        return articles(store, rows, params);
    }

    // ---- views shared with other areas

    /** A page of articles, newest first. */
    static String articles(Store store, List<JsonObject> rows, Params params) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(newest(rows), params)) {
            page.add(article(store, row));
        }
        return Reply.list(page);
    }

    /**
     * An article row as the app's Article: its column or star joined, counts counted and
     * modifyTime the updateTime seconds the lists format (the detail writes it as a date).
     */
    static JsonObject article(Store store, JsonObject row) {
        JsonObject article = row.deepCopy();
        String id = Store.str(row, "id");
        article.addProperty("commentsCount", store.count("comments", "source", sourceOf(row), "sourceId", id));
        article.addProperty("likeCount", store.count("articleLikes", "articleId", id));
        article.addProperty("modifyTime", String.valueOf(Store.integer(row, "updateTime")));
        JsonObject category = category(store, row);
        if (category != null) {
            article.addProperty("category2Name", Store.str(category, "name"));
            article.addProperty("newTypeName", Store.str(category, "name"));
            article.addProperty("newTypeCover", Store.str(category, "cover"));
            article.addProperty("programaParentName", Store.str(category, "programaParentName"));
            article.addProperty("programaParentId", Store.str(category, "programaParentId"));
        }
        return article;
    }

    /** A category row as the app's ArticleCategory: attentionCount counted, isAttention for me. */
    static JsonObject category(Store store, JsonObject row, String me) {
        JsonObject category = row.deepCopy();
        String id = Store.str(row, "id"), type = Store.str(row, "type");
        category.addProperty("attentionCount", store.count("categoryAttentions", "categoryId", id, "type", type));
        category.addProperty("isAttention", me != null && store.find("categoryAttentions", "categoryId", id,
                "type", type, "userId", me) != null ? "1" : "0");
        return category;
    }

    /** Rows newest first by updateTime. */
    static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, Store.byInt("updateTime").reversed());
        return sorted;
    }

    private static JsonObject category(Store store, JsonObject article) {
        return store.find("articleCategories", "id", Store.str(article, "newTypeId"),
                "type", Store.str(article, "newType"));
    }

    /** The comment source of an article: its lives take "live" comments. */
    private static String sourceOf(JsonObject article) {
        return "live".equals(Store.str(article, "type")) ? "live" : "article";
    }

    private static boolean isCollected(Store store, String articleId, String me) {
        return me != null && store.find("collects", "type", "article", "sourceId", articleId, "userId", me) != null;
    }

    private static Set<String> keys(JsonObject article) {
        Set<String> keys = new HashSet<String>();
        for (String key : Store.str(article, "keys") == null ? new String[0] : Store.str(article, "keys").split(",")) {
            keys.add(key.trim());
        }
        return keys;
    }
}

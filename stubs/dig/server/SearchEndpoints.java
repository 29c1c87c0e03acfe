// Part of the replacement backend: search, hot search words and post tags.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Search and tags: the hot search words, the global search over columns, stars, themes, users,
 * articles and posts, the article and post searches, and the tags of posts. Seed news.json:
 * searchWords {id, searchWords, type}, tags {tagId, tag, type, hot}. Themes, posts and users are
 * read from their own tables.
 */
public class SearchEndpoints implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("article_searchWords", this::searchWords);
        endpoints.put("search_global", this::global);
        endpoints.put("article_search", this::articles);
        endpoints.put("post_search", this::posts);
        endpoints.put("tag_hotTags", this::hotTags);
        endpoints.put("tag_postTags", this::postTags);
    }

    /** SearchWord: the words of a type ("all" gives every word). */
    String searchWords(Store store, Params params) {
        String type = params.get("type", "all");
        List<JsonObject> rows = "all".equals(type) ? store.table("searchWords") : store.where("searchWords", "type", type);
        return Reply.list(HomeEndpoints.copies(rows));
    }

    /** GlobalSearchResult: each kind of thing whose name or text holds keyWords. */
    String global(Store store, Params params) {
        String word = params.get("keyWords", "");
        if (word.trim().isEmpty()) {
            return Reply.error(1, "请输入搜索内容");
        }
        String me = store.userIdOf(params);
        JsonObject result = new JsonObject();
        JsonArray programas = new JsonArray(), stars = new JsonArray();
        for (JsonObject row : store.table("articleCategories")) {
            if (holds(row, word, "name", "describe")) {
                ("star".equals(Store.str(row, "type")) ? stars : programas).add(NewsEndpoints.category(store, row, me));
            }
        }
        result.add("programaList", programas);
        result.add("starList", stars);
        JsonArray themes = new JsonArray();
        for (JsonObject row : store.where("themes", "status", "1")) {
            if (holds(row, word, "name", "signV", "introduce")) {
                themes.add(SocialEndpoints.theme(store, row, me));
            }
        }
        result.add("themesList", themes);
        JsonArray users = new JsonArray();
        for (JsonObject row : store.table("users")) {
            if (holds(row, word, "nickName")) {
                users.add(user(store, row, me));
            }
        }
        result.add("userList", users);
        JsonArray articles = new JsonArray();
        for (JsonObject row : matchingArticles(store, word)) {
            articles.add(NewsEndpoints.article(store, row));
        }
        result.add("articleList", articles);
        JsonArray posts = new JsonArray();
        for (JsonObject row : matchingPosts(store, word, null)) {
            posts.add(SocialEndpoints.post(store, row, me));
        }
        result.add("postList", posts);
        return Reply.item(result);
    }

    /** The articles whose title, description or keys hold keyWords, newest first, paged. */
    String articles(Store store, Params params) {
        return NewsEndpoints.articles(store, matchingArticles(store, params.get("keyWords", "")), params);
    }

    /** The posts holding keyWords and/or carrying the tag, newest first, paged. */
    String posts(Store store, Params params) {
        String me = store.userIdOf(params);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(matchingPosts(store, params.get("keyWords", ""), params.get("tag")), params)) {
            page.add(SocialEndpoints.post(store, row, me));
        }
        return Reply.list(page);
    }

    /** JoyTag: the hot tags. */
    String hotTags(Store store, Params params) {
        return Reply.list(tags(store.where("tags", "hot", "1")));
    }

    /** JoyTag: every tag one can put on a post, paged. */
    String postTags(Store store, Params params) {
        return Reply.list(Reply.page(tags(store.table("tags")), params));
    }

    private static List<JsonObject> matchingArticles(Store store, String word) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : NewsEndpoints.newest(store.table("articles"))) {
            if (!word.isEmpty() && holds(row, word, "title", "description", "keys")) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Posts whose content or title holds word (or one of whose tags does), with tag if given. */
    private static List<JsonObject> matchingPosts(Store store, String word, String tag) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("posts")) {
            List<String> tags = new ArrayList<String>();
            JsonArray rowTags = row.getAsJsonArray("tags");
            for (int i = 0; rowTags != null && i < rowTags.size(); i++) {
                tags.add(Store.str(rowTags.get(i).getAsJsonObject(), "tag"));
            }
            boolean wordOk = word.isEmpty() || holds(row, word, "content", "title") || tags.contains(word);
            boolean tagOk = tag == null || tag.isEmpty() || tags.contains(tag);
            if (wordOk && tagOk && (!word.isEmpty() || tag != null && !tag.isEmpty())) {
                rows.add(row);
            }
        }
        Collections.sort(rows, Store.byInt("createTime").reversed());
        return rows;
    }

    /** SearchUser: a user with fansCount counted and isAttention "1" when me follows them. */
    private static JsonObject user(Store store, JsonObject row, String me) {
        String id = Store.str(row, "id");
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "nickName", "headPic", "sex", "level", "userType"}) {
            user.addProperty(key, Store.str(row, key));
        }
        user.addProperty("userAuth", Store.integer(row, "userAuth"));
        user.addProperty("fansCount", String.valueOf(store.count("userAttentions", "attentionUserId", id)));
        user.addProperty("isAttention", me != null
                && store.find("userAttentions", "userId", me, "attentionUserId", id) != null ? "1" : "0");
        return user;
    }

    private static List<JsonObject> tags(List<JsonObject> rows) {
        List<JsonObject> tags = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tag", Store.str(row, "tag"));
            tag.addProperty("tagId", Store.str(row, "tagId"));
            tag.addProperty("type", Store.str(row, "type"));
            tags.add(tag);
        }
        return tags;
    }

    private static boolean holds(JsonObject row, String word, String... keys) {
        for (String key : keys) {
            String value = Store.str(row, key);
            if (value != null && value.contains(word)) {
                return true;
            }
        }
        return false;
    }
}

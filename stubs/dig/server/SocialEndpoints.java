package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Themes (circles) and their posts. Seed social.json: themes, themeAttentions {themeId, userId,
 * timestamp}, themeFlowers {themeId, userId, timestamp}, posts, agrees {type, sourceId, userId,
 * operate agree|combat}, collects {type, sourceId, userId}, comments {id, source, sourceId, userId,
 * comments, createTimeStamp}. Counts and flags are computed from these rows.
 */
public class SocialEndpoints implements Area {

    /** Themes per page of theme_recommendThemeList (the app sends no pageSize there). */
    static final int RECOMMEND_PAGE_SIZE = 6;
    /** How many themes theme_hotThemes lists. */
    static final int HOT_THEMES = 8;

    @Override
    public String seed() {
        return "social.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("theme_hotThemes", this::hotThemes);
        endpoints.put("theme_recommendThemeList", this::recommendThemes);
        endpoints.put("theme_hotPostList", this::hotPosts);
        endpoints.put("starCollect_newAddCountForMyAtt", this::newAddCount);
    }

    /** The most followed themes, whole list. */
    String hotThemes(Store store, Params params) {
        String me = store.userIdOf(params);
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("themes", "status", "1")) {
            themes.add(theme(store, row, me));
        }
        Collections.sort(themes, Store.byInt("attentionCount").reversed());
        return Reply.list(Reply.page(themes, 1, HOT_THEMES));
    }

    /**
     * Themes the user does not follow yet, most followed first, a batch per curPage; the top-level
     * curPage is the batch to ask for next (1 again after the last).
     */
    String recommendThemes(Store store, Params params) {
        String me = store.userIdOf(params);
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("themes", "status", "1")) {
            JsonObject theme = theme(store, row, me);
            if (!"1".equals(Store.str(theme, "isAttention"))) {
                themes.add(theme);
            }
        }
        Collections.sort(themes, Store.byInt("attentionCount").reversed());
        int pages = Math.max(1, (themes.size() + RECOMMEND_PAGE_SIZE - 1) / RECOMMEND_PAGE_SIZE);
        int page = params.integer("curPage", 1);
        if (page < 1 || page > pages) {
            page = 1;
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("curPage", page < pages ? page + 1 : 1);
        return Reply.list(extras, Reply.page(themes, page, RECOMMEND_PAGE_SIZE));
    }

    /** Posts marked hot, newest first, paged. */
    String hotPosts(Store store, Params params) {
        String me = store.userIdOf(params);
        List<JsonObject> rows = store.where("posts", "hot", "1");
        Collections.sort(rows, Store.byInt("createTime").reversed());
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(post(store, row, me));
        }
        return Reply.list(page);
    }

    /**
     * How many posts others wrote after timestamp in the themes the user follows or by the users
     * they follow (userAttentions). A timestamp in milliseconds is read as such.
     */
    String newAddCount(Store store, Params params) {
        String me = params.get("userId");
        long since = params.number("timestamp", 0);
        if (since > 100000000000L) {
            since /= 1000;
        }
        Set<String> themes = new LinkedHashSet<String>();
        for (JsonObject row : store.where("themeAttentions", "userId", me)) {
            themes.add(Store.str(row, "themeId"));
        }
        Set<String> users = new LinkedHashSet<String>();
        for (JsonObject row : store.where("userAttentions", "userId", me)) {
            users.add(Store.str(row, "attentionUserId"));
        }
        int count = 0;
        for (JsonObject post : store.table("posts")) {
            String author = Store.str(post, "userId");
            if (Store.integer(post, "createTime") > since && author != null && !author.equals(me)
                    && (themes.contains(Store.str(post, "themeId")) || users.contains(author))) {
                count++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("newAddCount", count);
        return Reply.item(item);
    }

    // ---- views shared with other areas

    /**
     * A theme row as the app's SocialTheme: attentionCount and floverCount counted, isAttention
     * "1" when me follows it (me may be null).
     */
    public static JsonObject theme(Store store, JsonObject row, String me) {
        JsonObject theme = row.deepCopy();
        String themeId = Store.str(row, "themeId");
        theme.addProperty("attentionCount", store.count("themeAttentions", "themeId", themeId));
        theme.addProperty("floverCount", store.count("themeFlowers", "themeId", themeId));
        theme.addProperty("isAttention", me != null
                && store.find("themeAttentions", "themeId", themeId, "userId", me) != null ? "1" : "0");
        return theme;
    }

    /**
     * A post row as the app's SocialPost: theme and author fields joined, agree/combat/comment
     * counts counted, isAgree/isCombat ("0" = yes) and isCollect ("1" = yes) for me (may be null).
     */
    public static JsonObject post(Store store, JsonObject row, String me) {
        JsonObject post = row.deepCopy();
        String id = Store.str(row, "id");
        JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
        if (theme != null) {
            post.addProperty("themeName", Store.str(theme, "name"));
            post.addProperty("managerId", Store.str(theme, "managerId"));
        }
        JsonObject author = store.user(Store.str(row, "userId"));
        if (author != null) {
            post.addProperty("nickName", Store.str(author, "nickName"));
            post.addProperty("headPic", Store.str(author, "headPic"));
            post.addProperty("sex", Store.str(author, "sex"));
            post.addProperty("level", Store.str(author, "level"));
            post.addProperty("userType", Store.str(author, "userType"));
            post.addProperty("userAuth", Store.integer(author, "userAuth"));
        }
        post.addProperty("agreeCount", store.count("agrees", "type", "post", "sourceId", id, "operate", "agree"));
        post.addProperty("combatCount", store.count("agrees", "type", "post", "sourceId", id, "operate", "combat"));
        post.addProperty("isAgree", me != null && store.find("agrees", "type", "post", "sourceId", id,
                "userId", me, "operate", "agree") != null ? "0" : "1");
        post.addProperty("isCombat", me != null && store.find("agrees", "type", "post", "sourceId", id,
                "userId", me, "operate", "combat") != null ? "0" : "1");
        post.addProperty("isCollect", me != null && store.find("collects", "type", "post", "sourceId", id,
                "userId", me) != null ? "1" : "0");
        List<JsonObject> comments = store.where("comments", "source", "post", "sourceId", id);
        post.addProperty("commentsCount", comments.size());
        Collections.sort(comments, Store.byInt("createTimeStamp").reversed());
        Set<String> commenters = new LinkedHashSet<String>();
        for (JsonObject comment : comments) {
            commenters.add(Store.str(comment, "userId"));
        }
        JsonArray commentUsers = new JsonArray();
        for (String userId : commenters) {
            JsonObject user = store.user(userId);
            JsonObject commentUser = new JsonObject();
            commentUser.addProperty("userId", userId);
            commentUser.addProperty("nickName", Store.str(user, "nickName"));
            commentUsers.add(commentUser);
        }
        post.addProperty("commentUserCount", commenters.size());
        post.add("commentUserList", commentUsers);
        post.addProperty("silenced", isSilenced(store, Store.str(row, "themeId"), Store.str(row, "userId")) ? "1" : "0");
        return post;
    }

    /** True while a themeUserCloses row {themeId, userId, endTime} keeps the user silenced there. */
    static boolean isSilenced(Store store, String themeId, String userId) {
        for (JsonObject close : store.where("themeUserCloses", "themeId", themeId, "userId", userId)) {
            if (Store.integer(close, "endTime") > Store.now()) {
                return true;
            }
        }
        return false;
    }
}

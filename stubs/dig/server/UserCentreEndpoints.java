// Part of the replacement backend: the user centre: fans, followings, friends and recommended users.
package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user centre: fans and followings, batch follows, friends, recommended users, users who
 * love the same stars, what two users both follow, and a user's posts and themes (profiles and
 * single follows are AccountEndpoints'). Follows are the rows of userAttentions {userId,
 * attentionUserId, timestamp} (users.json), so a user's fans and another's followings are read
 * from the same rows. Also reads themes, themeAttentions and posts (social),
 * starReservations (meeting), articleCategories {id, type, ...} and categoryAttentions
 * {categoryId, type, userId, timestamp} (news). No seed of its own.
 */
public class UserCentreEndpoints implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("ucenter_fansList", this::fans);
        endpoints.put("ucenter_followerList", this::followings);
        endpoints.put("ucenter_batchAttentionUser", this::batchAttention);
        endpoints.put("ucenter_recommendUsers", this::recommendUsers);
        endpoints.put("ucenter_friendList", this::friends);
        endpoints.put("ucenter_commonAttentionUsers", this::commonUsers);
        endpoints.put("starCollect_mostLoveUserList", this::mostLoveUsers);
        endpoints.put("theme_themeAttentionList", this::attentionThemes);
        endpoints.put("theme_getSameAttTheme", this::commonThemes);
        endpoints.put("articleCategory_commonAttention", this::commonCategories);
        endpoints.put("post_userPostList", this::userPosts);
    }

    /** Fans of userId, newest first, paged; isAttention tells whether the asker (else userId) follows each back. */
    String fans(Store store, Params params) {
        String owner = params.get("userId");
        String me = asker(store, params, owner);
        List<JsonObject> rows = newest(store.where("userAttentions", "attentionUserId", owner));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(socialUser(store, row, Store.str(row, "userId"), me));
        }
        return Reply.list(page);
    }

    /** Users userId follows, newest first, paged; isAttention for the asker (else userId). */
    String followings(Store store, Params params) {
        String owner = params.get("userId");
        String me = asker(store, params, owner);
        List<JsonObject> rows = newest(store.where("userAttentions", "userId", owner));
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(socialUser(store, row, Store.str(row, "attentionUserId"), me));
        }
        return Reply.list(page);
    }

    /** The token's user follows each of the comma-separated attentionUserIds (unknown ids and itself skipped). */
    String batchAttention(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        int followed = 0;
        for (String other : params.get("attentionUserIds", "").split(",")) {
            other = other.trim();
            if (store.user(other) != null && !other.equals(me)) {
                follow(store, me, other);
                followed++;
            }
        }
        return followed == 0 ? Reply.error(1, "请选择要关注的用户") : Reply.ok();
    }

    /** Every user but the asker, most fans first, as AttentionUser. */
    String recommendUsers(Store store, Params params) {
        String me = store.userIdOf(params);
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("users")) {
            if (!Store.str(row, "id").equals(me)) {
                users.add(attentionUser(store, Store.str(row, "id"), me));
            }
        }
        Collections.sort(users, Store.byInt("attentionCount").reversed());
        return Reply.list(Reply.page(users, params));
    }

    /** Users the token's user follows and who follow back. */
    String friends(Store store, Params params) {
        JsonObject user = store.userByToken(params.get("token"));
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (String other : followed(store, me)) {
            if (store.find("userAttentions", "userId", other, "attentionUserId", me) != null) {
                users.add(attentionUser(store, other, me));
            }
        }
        return Reply.list(Reply.page(users, params));
    }

    /** Users followed by both userId and the asker (userId alone when no one asks). */
    String commonUsers(Store store, Params params) {
        String other = params.get("userId");
        String me = asker(store, params, other);
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (String id : commonFollowed(store, other, me)) {
            users.add(attentionUser(store, id, me));
        }
        return Reply.list(Reply.page(users, params));
    }

    /**
     * Users who reserved the most of the stars userId reserved (starReservations), most shared
     * first, as BestLove with what they and userId both follow counted.
     */
    String mostLoveUsers(Store store, Params params) {
        final String me = params.get("userId");
        if (store.user(me) == null) {
            return Reply.list(new ArrayList<JsonObject>());
        }
        Set<String> myStars = values(store.where("starReservations", "userId", me), "starId");
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("users")) {
            String other = Store.str(row, "id");
            int shared = 0;
            for (JsonObject reservation : store.where("starReservations", "userId", other)) {
                shared += myStars.contains(Store.str(reservation, "starId")) ? 1 : 0;
            }
            if (shared > 0 && !other.equals(me)) {
                JsonObject user = attentionUser(store, other, me);
                user.addProperty("attStarProCount", commonCategories(store, other, me).size());
                user.addProperty("attThemeCount", commonThemes(store, other, me).size());
                user.addProperty("attUserCount", commonFollowed(store, other, me).size());
                user.addProperty("sharedStars", shared);
                users.add(user);
            }
        }
        Collections.sort(users, Store.byInt("sharedStars").reversed());
        return Reply.list(Reply.page(users, params));
    }

    /** Themes userId follows, as SocialTheme for currentUserId ("0" when logged out). */
    String attentionThemes(Store store, Params params) {
        String me = params.get("currentUserId");
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject attention : newest(store.where("themeAttentions", "userId", params.get("userId")))) {
            JsonObject row = store.find("themes", "themeId", Store.str(attention, "themeId"));
            if (row != null) {
                themes.add(SocialEndpoints.theme(store, row, me));
            }
        }
        return Reply.list(Reply.page(themes, params));
    }

    /** Themes followed by both userId and the asker. */
    String commonThemes(Store store, Params params) {
        String other = params.get("userId");
        String me = asker(store, params, other);
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject row : commonThemes(store, other, me)) {
            themes.add(SocialEndpoints.theme(store, row, me));
        }
        return Reply.list(Reply.page(themes, params));
    }

    /** Star and programa categories followed by both userId and the asker, as ArticleCategory. */
    String commonCategories(Store store, Params params) {
        String other = params.get("userId");
        String me = asker(store, params, other);
        List<JsonObject> categories = new ArrayList<JsonObject>();
        for (JsonObject row : commonCategories(store, other, me)) {
            JsonObject category = row.deepCopy();
            String id = Store.str(row, "id"), type = Store.str(row, "type");
            category.addProperty("attentionCount", store.count("categoryAttentions", "categoryId", id, "type", type));
            category.addProperty("isAttention", store.find("categoryAttentions", "categoryId", id, "type", type,
                    "userId", me) != null ? "1" : "0");
            categories.add(category);
        }
        return Reply.list(Reply.page(categories, params));
    }

    /** Posts of userId, newest first, paged, as SocialPost for the asker. */
    String userPosts(Store store, Params params) {
        String me = params.get("curUserId");
        List<JsonObject> rows = store.where("posts", "userId", params.get("userId"));
        Collections.sort(rows, Store.byInt("createTime").reversed());
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(SocialEndpoints.post(store, row, me));
        }
        return Reply.list(page);
    }

    // ---- views shared with other areas

    /** The user of id as the app's AttentionUser for me: attentionCount = fans, isAttention "1" when me follows. */
    static JsonObject attentionUser(Store store, String id, String me) {
        JsonObject row = store.user(id);
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        for (String key : new String[]{"nickName", "headPic", "sex", "level", "userType"}) {
            user.addProperty(key, Store.str(row, key));
        }
        user.addProperty("userAuth", Store.integer(row, "userAuth"));
        user.addProperty("score", Store.integer(row, "score"));
        user.addProperty("attentionCount", store.count("userAttentions", "attentionUserId", id));
        user.addProperty("isAttention", isFollowing(store, me, id) ? "1" : "0");
        return user;
    }

    /** A userAttentions row as the app's SocialUser, showing the user target; isAttention for me. */
    private static JsonObject socialUser(Store store, JsonObject follow, String target, String me) {
        JsonObject user = attentionUser(store, target, me);
        user.addProperty("id", target);
        user.addProperty("userId", Store.str(follow, "userId"));
        user.addProperty("attentionUserId", Store.str(follow, "attentionUserId"));
        user.addProperty("timestamp", Store.integer(follow, "timestamp"));
        return user;
    }

    // ---- helpers

    private static void follow(Store store, String me, String other) {
        if (!isFollowing(store, me, other)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("attentionUserId", other);
            row.addProperty("timestamp", Store.now());
            store.insert("userAttentions", row);
        }
    }

    private static boolean isFollowing(Store store, String me, String other) {
        return me != null && store.find("userAttentions", "userId", me, "attentionUserId", other) != null;
    }

    /** The token's, else curUserId's or currentUserId's user id; def when none is sent. */
    private static String asker(Store store, Params params, String def) {
        if (params.has("token") || params.has("curUserId") || params.has("currentUserId")) {
            return store.userIdOf(params);
        }
        return def;
    }

    private static List<String> followed(Store store, String userId) {
        return new ArrayList<String>(values(newest(store.where("userAttentions", "userId", userId)), "attentionUserId"));
    }

    private static List<String> commonFollowed(Store store, String a, String b) {
        List<String> common = followed(store, a);
        common.retainAll(followed(store, b));
        return common;
    }

    private static List<JsonObject> commonThemes(Store store, String a, String b) {
        Set<String> others = values(store.where("themeAttentions", "userId", b), "themeId");
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject attention : newest(store.where("themeAttentions", "userId", a))) {
            JsonObject theme = store.find("themes", "themeId", Store.str(attention, "themeId"));
            if (theme != null && others.contains(Store.str(theme, "themeId"))) {
                themes.add(theme);
            }
        }
        return themes;
    }

    private static List<JsonObject> commonCategories(Store store, String a, String b) {
        List<JsonObject> categories = new ArrayList<JsonObject>();
        for (JsonObject attention : newest(store.where("categoryAttentions", "userId", a))) {
            String id = Store.str(attention, "categoryId"), type = Store.str(attention, "type");
            JsonObject category = store.find("articleCategories", "id", id, "type", type);
            if (category != null && store.find("categoryAttentions", "categoryId", id, "type", type, "userId", b) != null) {
                categories.add(category);
            }
        }
        return categories;
    }

    private static Set<String> values(List<JsonObject> rows, String key) {
        Set<String> values = new LinkedHashSet<String>();
        for (JsonObject row : rows) {
            values.add(Store.str(row, key));
        }
        return values;
    }

    /** The rows newest first by timestamp. */
    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, Store.byInt("timestamp").reversed());
        return sorted;
    }
}

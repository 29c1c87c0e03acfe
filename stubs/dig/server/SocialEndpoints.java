// Part of the replacement backend: themes (circles), their posts and followers, the followed feed.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Themes (circles) and their posts. Seed social.json: themes, themeAttentions {themeId, userId,
 * timestamp}, themeFlowers {themeId, userId, timestamp}, posts, agrees {type, sourceId, userId,
 * operate agree|combat}, collects {type, sourceId, userId}, comments {id, source, sourceId, userId,
 * comments, createTimeStamp}, themeAuths {id, themeId, userId, timestamp} (small managers; a
 * theme's admin is its managerId), themeUserCloses {id, themeId, userId, days, startTime, endTime},
 * reports {type, sourceId, userId}, socialTrends {themeId, add_time, type, star, data_*} and
 * starTravels {themeId, xdate, xbegintime, action, city, public_station, type_cn} (times in
 * seconds, answered in ms), youkuVideos {id, title, thumbnail} (the Youku open API's videos). Counts, flags, roles and rankings are computed from these rows.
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
        endpoints.put("theme_themes", this::themes);
        endpoints.put("theme_themeAttentions", this::attentionThemes);
        endpoints.put("theme_themeInfo", this::themeInfo);
        endpoints.put("theme_buildAttention", this::follow);
        endpoints.put("theme_cancelAttention", this::unfollow);
        endpoints.put("theme_sendFlover", this::sendFlower);
        endpoints.put("theme_floverRanking", this::flowerRanking);
        endpoints.put("theme_themeRankingList", this::themeRanking);
        endpoints.put("theme_managerThemeList", this::managedThemes);
        endpoints.put("theme_addTheme", this::addTheme);
        endpoints.put("theme_updateTheme", this::updateTheme);
        endpoints.put("theme_editThemeInfo", this::editThemeInfo);
        endpoints.put("theme_editThemeWords", this::editThemeWords);
        endpoints.put("theme_themeFansList", this::themeFans);
        endpoints.put("theme_getYouKuFileUrl", this::youkuFileUrl);
        endpoints.put("openapi.youku.com/v2/videos/show_basic.json", this::youkuVideo);
        endpoints.put("themeAuth_themeUserAuthList", this::userAuths);
        endpoints.put("themeAuth_buildUserAuth", this::buildUserAuth);
        endpoints.put("themeAuth_cancelUserAuth", this::cancelUserAuth);
        endpoints.put("themeUser_themeUserCloseList", this::userCloses);
        endpoints.put("themeUser_themeUserClose", this::closeUser);
        endpoints.put("themeUser_unThemeUserClose", this::uncloseUser);
        endpoints.put("post_list", this::themePosts);
        endpoints.put("post_plazaPostList", this::plazaPosts);
        endpoints.put("post_myAttenUserPosts", this::followedUsersPosts);
        endpoints.put("post_postInfo", this::postInfo);
        endpoints.put("starCollect_commentsUserList", this::commentUsers);
        endpoints.put("post_sendPost", this::sendPost);
        endpoints.put("post_delete", this::deletePost);
        endpoints.put("post_isThemeTop", this::setThemeTop);
        endpoints.put("post_toEssence", this::setEssence);
        endpoints.put("report_sendPostReport", this::reportPost);
        endpoints.put("score_toShootScore", this::shootScore);
        endpoints.put("postCollect_add", this::collectPost);
        endpoints.put("postCollect_list", this::collectedPosts);
        endpoints.put("articleCategory_attentionCount", this::attentionCount);
        endpoints.put("attention_feed", this::attentionFeed);
        endpoints.put("aidou_dynamicSocial", this::trends);
        endpoints.put("aidou_starTravelMonth", this::planMonths);
        endpoints.put("aidou_starTravelList", this::plans);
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

    // ---- themes

    /**
     * Themes with status 1 of one type ("star" also takes star groups, none gives all), by name
     * (themeKey) or first letter, most followed first, paged.
     */
    String themes(Store store, Params params) {
        String me = store.userIdOf(params);
        String type = params.get("type", "");
        String key = params.get("themeKey", "");
        String letter = params.get("firstLetter", "");
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("themes", "status", "1")) {
            if ((type.isEmpty() || ofType(row, type)) && Store.str(row, "name").contains(key)
                    && (letter.isEmpty() || letter.equalsIgnoreCase(Store.str(row, "firstLetter")))) {
                themes.add(theme(store, row, me));
            }
        }
        Collections.sort(themes, Store.byInt("attentionCount").reversed());
        return Reply.list(Reply.page(themes, params));
    }

    /** SocialThemeAttention {themeId, themeName, cover} of the themes userId follows, newest first. */
    String attentionThemes(Store store, Params params) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject row : newest(store.where("themeAttentions", "userId", params.get("userId", "")), "timestamp")) {
            JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
            if (theme != null) {
                JsonObject item = new JsonObject();
                item.addProperty("themeId", Store.str(theme, "themeId"));
                item.addProperty("themeName", Store.str(theme, "name"));
                item.addProperty("cover", Store.str(theme, "cover"));
                items.add(item);
            }
        }
        return Reply.list(items);
    }

    /** SocialThemeDetail of themeId for the asker; an unknown theme answers code 1. */
    String themeInfo(Store store, Params params) {
        JsonObject row = store.find("themes", "themeId", params.get("themeId", ""));
        if (row == null) {
            return Reply.error(1, "主题不存在");
        }
        return Reply.item(themeDetail(store, row, store.userIdOf(params)));
    }

    /** The token's user follows the theme (once). */
    String follow(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        if (user == null) {
            return Reply.needLogin();
        } else if (theme == null) {
            return Reply.error(1, "主题不存在");
        }
        if (store.find("themeAttentions", "themeId", params.get("themeId"), "userId", Store.str(user, "id")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("themeId", params.get("themeId"));
            row.addProperty("userId", Store.str(user, "id"));
            row.addProperty("timestamp", Store.now());
            store.insert("themeAttentions", row);
        }
        return Reply.ok();
    }

    /** The token's user no longer follows the theme. */
    String unfollow(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        }
        store.remove("themeAttentions", "themeId", params.get("themeId", ""), "userId", Store.str(user, "id"));
        return Reply.ok();
    }

    /** The token's user gives the theme one flower. */
    String sendFlower(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        } else if (store.find("themes", "themeId", params.get("themeId", "")) == null) {
            return Reply.error(1, "主题不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("themeId", params.get("themeId"));
        row.addProperty("userId", Store.str(user, "id"));
        row.addProperty("timestamp", Store.now());
        store.insert("themeFlowers", row);
        return Reply.ok();
    }

    /** FlowerUser: who gave the theme flowers, most flowers first, paged. */
    String flowerRanking(Store store, Params params) {
        return Reply.list(Reply.page(flowerUsers(store, params.get("themeId", "")), params));
    }

    /** SocialThemeDetail of one type (as theme_themes), most flowers first with their ranking, paged. */
    String themeRanking(Store store, Params params) {
        String type = params.get("type", "");
        List<JsonObject> ranked = new ArrayList<JsonObject>();
        for (JsonObject row : ranked(store, type)) {
            ranked.add(themeDetail(store, row, store.userIdOf(params)));
        }
        return Reply.list(Reply.page(ranked, params));
    }

    /** SocialThemeDetail of the themes userId manages (admin or small manager) with the given status, newest first. */
    String managedThemes(Store store, Params params) {
        String me = params.get("userId", "");
        List<JsonObject> themes = new ArrayList<JsonObject>();
        for (JsonObject row : newest(store.where("themes", "status", params.get("status", "")), "timestamp")) {
            if (roleOf(store, row, me) > 0) {
                themes.add(themeDetail(store, row, me));
            }
        }
        return Reply.list(Reply.page(themes, params));
    }

    /** A new theme from jsonData (SocialThemeAdd), waiting for review (status 0); its creator manages it. */
    String addTheme(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject data = json(params.get("jsonData"));
        if (user == null) {
            return Reply.needLogin();
        } else if (data == null || Store.str(data, "name") == null || Store.str(data, "name").trim().isEmpty()) {
            return Reply.error(1, "请填写主题名称");
        } else if (store.find("themes", "name", Store.str(data, "name").trim()) != null) {
            return Reply.error(1, "该主题已存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("themeId", store.newId());
        row.addProperty("status", "0");
        row.addProperty("signV", "0");
        row.addProperty("managerId", Store.str(user, "id"));
        row.addProperty("createUserId", Store.str(user, "id"));
        row.addProperty("remind", "0");
        row.addProperty("timestamp", Store.now());
        row.addProperty("userAuth", 0);
        applyTheme(store, row, data);
        store.insert("themes", row);
        return Reply.ok();
    }

    /** Changes a theme the token's user manages as admin to the fields of jsonData. */
    String updateTheme(Store store, Params params) {
        return editTheme(store, params, "all");
    }

    /** Changes the info (ThemeInfo) of a managed theme. */
    String editThemeInfo(Store store, Params params) {
        return editTheme(store, params, "info");
    }

    /** Changes the words (wordsList) of a managed theme. */
    String editThemeWords(Store store, Params params) {
        return editTheme(store, params, "words");
    }

    private String editTheme(Store store, Params params, String part) {
        JsonObject user = asker(store, params);
        JsonObject data = json(params.get("jsonData"));
        JsonObject row = data == null ? null : store.find("themes", "themeId", Store.str(data, "themeId"));
        if (user == null) {
            return Reply.needLogin();
        } else if (row == null) {
            return Reply.error(1, "主题不存在");
        } else if (roleOf(store, row, Store.str(user, "id")) != 2) {
            return Reply.error(1, "只有管理员可以修改主题");
        }
        if ("all".equals(part)) {
            applyTheme(store, row, data);
        } else if ("info".equals(part)) {
            row.add("info", info(row, data));
        } else {
            row.add("wordsList", words(row, data));
        }
        return Reply.ok();
    }

    /**
     * SocialUser: the theme's fans, newest first, paged; type "other" leaves out its admin and
     * small managers, keyWords filters the nick names. isAttention tells whether the asker follows
     * each, userAuth is each one's role in the theme.
     */
    String themeFans(Store store, Params params) {
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        String me = store.userIdOf(params);
        List<JsonObject> fans = new ArrayList<JsonObject>();
        if (theme != null) {
            for (JsonObject row : newest(store.where("themeAttentions", "themeId", params.get("themeId")), "timestamp")) {
                String userId = Store.str(row, "userId");
                JsonObject user = store.user(userId);
                int role = roleOf(store, theme, userId);
                if (user != null && !("other".equals(params.get("type")) && role > 0)
                        && Store.str(user, "nickName").contains(params.get("keyWords", ""))) {
                    JsonObject fan = author(user);
                    fan.addProperty("id", userId);
                    fan.addProperty("userAuth", role);
                    fan.addProperty("timestamp", Store.integer(row, "timestamp"));
                    fan.addProperty("attentionCount", store.count("userAttentions", "attentionUserId", userId));
                    fan.addProperty("isAttention", me != null && store.find("userAttentions", "userId", me,
                            "attentionUserId", userId) != null ? "1" : "0");
                    fan.addProperty("silenced", isSilenced(store, Store.str(theme, "themeId"), userId) ? "1" : "0");
                    fans.add(fan);
                }
            }
        }
        return Reply.list(Reply.page(fans, params));
    }

    /** YoukuVideoUrl: the m3u8 playlist address of a Youku video. */
    String youkuFileUrl(Store store, Params params) {
        JsonObject item = new JsonObject();
        item.addProperty("m3u8", "http://pl.youku.example/playlist/m3u8?vid=" + params.get("mediaId", ""));
        return Reply.item(item);
    }

    /**
     * The Youku open API's basic info of the video a link names (youkuVideos {id, title,
     * thumbnail}): YoukuVideo {id, title, thumbnail}, or Youku's error object for an unknown one.
     */
    String youkuVideo(Store store, Params params) {
        Matcher id = Pattern.compile("id_([A-Za-z0-9=]+)").matcher(params.get("video_url", ""));
        JsonObject video = id.find() ? store.find("youkuVideos", "id", id.group(1)) : null;
        if (video == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 120020101);
            error.addProperty("type", "VideoException");
            error.addProperty("description", "Video not exist");
            JsonObject body = new JsonObject();
            body.add("error", error);
            return Reply.GSON.toJson(body);
        }
        return Reply.GSON.toJson(video);
    }

    // ---- managers and silenced users

    /** AuthUser: the theme's admin (authType 2), then its small managers (authType 3) in the order added. */
    String userAuths(Store store, Params params) {
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        List<JsonObject> users = new ArrayList<JsonObject>();
        if (theme != null) {
            JsonObject admin = authUser(store, Store.str(theme, "themeId"), Store.str(theme, "managerId"));
            admin.addProperty("authType", 2);
            admin.addProperty("timestamp", Store.integer(theme, "timestamp"));
            users.add(admin);
            for (JsonObject row : store.where("themeAuths", "themeId", Store.str(theme, "themeId"))) {
                JsonObject user = authUser(store, Store.str(row, "themeId"), Store.str(row, "userId"));
                user.addProperty("authType", 3);
                user.addProperty("timestamp", Store.integer(row, "timestamp"));
                users.add(user);
            }
        }
        return Reply.list(users);
    }

    /**
     * The theme's admin makes userId a small manager; refused for anyone else, for a user who
     * manages it already, and past the number of small managers homeData allows.
     */
    String buildUserAuth(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        String userId = params.get("userId", "");
        if (user == null) {
            return Reply.needLogin();
        } else if (theme == null || roleOf(store, theme, Store.str(user, "id")) != 2) {
            return Reply.error(1, "只有管理员可以添加小管家");
        } else if (roleOf(store, theme, userId) > 0) {
            return Reply.error(1, "TA已经是管理者了");
        } else if (store.count("themeAuths", "themeId", params.get("themeId")) >= Store.integer(homeData(store), "themeSmallMGRCount")) {
            return Reply.error(1, "小管家人数已满");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("themeId", params.get("themeId"));
        row.addProperty("userId", userId);
        row.addProperty("timestamp", Store.now());
        store.insert("themeAuths", row);
        return Reply.ok();
    }

    /** The theme's admin takes the small manager right from userId. */
    String cancelUserAuth(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        if (user == null) {
            return Reply.needLogin();
        } else if (theme == null || roleOf(store, theme, Store.str(user, "id")) != 2) {
            return Reply.error(1, "只有管理员可以取消小管家");
        }
        store.remove("themeAuths", "themeId", params.get("themeId"), "userId", params.get("userId", ""));
        return Reply.ok();
    }

    /** AuthUser: the users silenced in the theme now, newest first, with days, startTime and endTime. */
    String userCloses(Store store, Params params) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject row : newest(store.where("themeUserCloses", "themeId", params.get("themeId", "")), "startTime")) {
            if (Store.integer(row, "endTime") > Store.now()) {
                JsonObject user = authUser(store, Store.str(row, "themeId"), Store.str(row, "userId"));
                user.addProperty("id", Store.str(row, "id"));
                for (String key : new String[]{"days", "startTime", "endTime"}) {
                    user.addProperty(key, Store.integer(row, key));
                }
                user.addProperty("reason", Store.str(row, "reason"));
                users.add(user);
            }
        }
        return Reply.list(users);
    }

    /** A manager of the theme silences userId there for days days. */
    String closeUser(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        int days = params.integer("days", 0);
        if (user == null) {
            return Reply.needLogin();
        } else if (theme == null || roleOf(store, theme, Store.str(user, "id")) == 0) {
            return Reply.error(1, "只有管理者可以禁言");
        } else if (days <= 0 || roleOf(store, theme, params.get("userId", "")) > 0) {
            return Reply.error(1, "不能禁言该用户");
        }
        store.remove("themeUserCloses", "themeId", params.get("themeId"), "userId", params.get("userId"));
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("themeId", params.get("themeId"));
        row.addProperty("userId", params.get("userId"));
        row.addProperty("days", days);
        row.addProperty("startTime", Store.now());
        row.addProperty("endTime", Store.now() + days * 86400);
        row.addProperty("operatorId", Store.str(user, "id"));
        store.insert("themeUserCloses", row);
        return Reply.ok();
    }

    /** A manager of the theme lifts the silence of userId. */
    String uncloseUser(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject theme = store.find("themes", "themeId", params.get("themeId", ""));
        if (user == null) {
            return Reply.needLogin();
        } else if (theme == null || roleOf(store, theme, Store.str(user, "id")) == 0) {
            return Reply.error(1, "只有管理者可以解除禁言");
        }
        store.remove("themeUserCloses", "themeId", params.get("themeId"), "userId", params.get("userId", ""));
        return Reply.ok();
    }

    // ---- posts

    /** The posts of a theme, those set on top first, then newest first, paged. */
    String themePosts(Store store, Params params) {
        List<JsonObject> rows = newest(store.where("posts", "themeId", params.get("themeId", "")), "createTime");
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Boolean.compare("1".equals(Store.str(b, "themeTop")), "1".equals(Store.str(a, "themeTop")));
            }
        });
        return posts(store, Reply.page(rows, params), store.userIdOf(params));
    }

    /** Every post, newest first, pageSize of them after lastPagePostId ("0" = from the newest). */
    String plazaPosts(Store store, Params params) {
        List<JsonObject> rows = newest(store.table("posts"), "createTime");
        String last = params.get("lastPagePostId", "0");
        int from = 0;
        for (int i = 0; i < rows.size() && !"0".equals(last); i++) {
            if (last.equals(Store.str(rows.get(i), "id"))) {
                from = i + 1;
            }
        }
        int pageSize = params.integer("pageSize", 10);
        return posts(store, rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size())),
                store.userIdOf(params));
    }

    /** The posts of the users the token's user follows, newest first, paged. */
    String followedUsersPosts(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        }
        Set<String> followed = followedUsers(store, Store.str(user, "id"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("posts")) {
            if (followed.contains(Store.str(row, "userId"))) {
                rows.add(row);
            }
        }
        return posts(store, Reply.page(newest(rows, "createTime"), params), Store.str(user, "id"));
    }

    /** SocialPost of postId for the asker; each read counts. An unknown post answers code 1. */
    String postInfo(Store store, Params params) {
        JsonObject row = store.find("posts", "id", params.get("postId", ""));
        if (row == null) {
            return Reply.error(1, "帖子不存在或已被删除");
        }
        row.addProperty("readCount", Store.integer(row, "readCount") + 1);
        return Reply.item(post(store, row, store.userIdOf(params)));
    }

    /**
     * A new post of the token's user in themeId, with what the send screens give: pictures
     * (imageJsonList), a voice (voice, voiceLen), a Youku video (media*), a long post's title,
     * cover and parts (multiTextList) and tags ("/"-separated). Refused while the user is silenced
     * in the theme. Answers the new postId.
     */
    String sendPost(Store store, Params params) {
        JsonObject user = asker(store, params);
        String themeId = params.get("themeId", "");
        if (user == null) {
            return Reply.needLogin();
        } else if (store.find("themes", "themeId", themeId) == null) {
            return Reply.error(1, "主题不存在");
        } else if (isSilenced(store, themeId, Store.str(user, "id"))) {
            return Reply.error(1, "你在该主题已被禁言");
        }
        JsonObject row = new JsonObject();
        String id = store.newId();
        row.addProperty("id", id);
        row.addProperty("themeId", themeId);
        row.addProperty("userId", Store.str(user, "id"));
        row.addProperty("type", params.get("type", "image"));
        row.addProperty("content", params.get("content", ""));
        row.addProperty("title", params.get("title", ""));
        row.addProperty("createTime", Store.now());
        row.addProperty("readCount", 0);
        row.addProperty("score", 0);
        for (String flag : new String[]{"hot", "top", "themeTop", "essence"}) {
            row.addProperty(flag, "0");
        }
        JsonArray images = new JsonArray();
        JsonArray uploaded = jsonArray(params.get("imageJsonList"));
        for (int i = 0; i < uploaded.size(); i++) {
            images.add(picture(store, id + "_" + (i + 1), uploaded.get(i).getAsJsonObject()));
        }
        row.add("postImages", images);
        JsonArray tags = new JsonArray();
        for (String tag : params.get("tag", "").split("/")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag(store, tag.trim()));
            }
        }
        row.add("tags", tags);
        if (params.has("voice")) {
            JsonObject voice = new JsonObject();
            voice.addProperty("path", params.get("voice"));
            voice.addProperty("length", params.number("voiceLen", 0));
            row.add("voiceInfo", voice);
        }
        if (params.has("mediaId")) {
            JsonObject media = new JsonObject();
            for (String key : new String[]{"mediaId", "mediaSourcePath", "mediaImagePath"}) {
                media.addProperty(key, params.get(key));
            }
            row.add("media", media);
        }
        if (params.has("cover")) {
            row.addProperty("cover", params.get("cover"));
            store.addImage(params.get("cover"));
        }
        if (params.has("multiTextList")) {
            row.add("contentList", jsonArray(params.get("multiTextList")));
        }
        store.insert("posts", row);
        JsonObject fields = new JsonObject();
        fields.addProperty("postId", id);
        return Reply.ok(fields);
    }

    /** Its author or a manager of its theme deletes a post, with its collections. */
    String deletePost(Store store, Params params) {
        JsonObject user = asker(store, params);
        JsonObject post = store.find("posts", "id", params.get("postId", ""));
        if (user == null) {
            return Reply.needLogin();
        } else if (post == null) {
            return Reply.error(1, "帖子不存在或已被删除");
        } else if (!Store.str(user, "id").equals(Store.str(post, "userId")) && managerRole(store, post, user) == 0) {
            return Reply.error(1, "没有权限删除该帖子");
        }
        store.remove("posts", "id", Store.str(post, "id"));
        store.remove("collects", "type", "post", "sourceId", Store.str(post, "id"));
        return Reply.ok();
    }

    /** A manager of its theme sets ("1") or clears ("0") the post's place on top of the theme. */
    String setThemeTop(Store store, Params params) {
        return setPostFlag(store, params, "themeTop");
    }

    /** A manager of its theme marks ("1") or unmarks ("0") the post as essence. */
    String setEssence(Store store, Params params) {
        return setPostFlag(store, params, "essence");
    }

    private String setPostFlag(Store store, Params params, String flag) {
        JsonObject user = asker(store, params);
        JsonObject post = store.find("posts", "id", params.get("postId", ""));
        if (user == null) {
            return Reply.needLogin();
        } else if (post == null) {
            return Reply.error(1, "帖子不存在或已被删除");
        } else if (managerRole(store, post, user) == 0) {
            return Reply.error(1, "只有管理者可以操作");
        }
        post.addProperty(flag, "1".equals(params.get(flag)) ? "1" : "0");
        return Reply.ok();
    }

    /** The token's user reports a post (reports {type, sourceId, userId, timestamp}), once. */
    String reportPost(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        } else if (store.find("posts", "id", params.get("postId", "")) == null) {
            return Reply.error(1, "帖子不存在或已被删除");
        }
        if (store.find("reports", "type", "post", "sourceId", params.get("postId"), "userId", Store.str(user, "id")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "post");
            row.addProperty("sourceId", params.get("postId"));
            row.addProperty("userId", Store.str(user, "id"));
            row.addProperty("timestamp", Store.now());
            store.insert("reports", row);
        }
        return Reply.ok();
    }

    /**
     * The token's user gives a post or comment the homeData shootScore points from their own
     * score; refused when they have fewer.
     */
    String shootScore(Store store, Params params) {
        JsonObject user = asker(store, params);
        String table = "comment".equals(params.get("type")) ? "comments" : "posts";
        JsonObject target = store.find(table, "id", params.get("id", ""));
        int points = Store.integer(homeData(store), "shootScore");
        if (user == null) {
            return Reply.needLogin();
        } else if (target == null) {
            return Reply.error(1, "内容不存在或已被删除");
        } else if (Store.integer(user, "score") < points) {
            return Reply.error(1, "积分不足");
        }
        user.addProperty("score", String.valueOf(Store.integer(user, "score") - points));
        target.addProperty("score", Store.integer(target, "score") + points);
        return Reply.ok();
    }

    /** The token's user collects a post (once). */
    String collectPost(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        } else if (store.find("posts", "id", params.get("postId", "")) == null) {
            return Reply.error(1, "帖子不存在或已被删除");
        }
        if (store.find("collects", "type", "post", "sourceId", params.get("postId"), "userId", Store.str(user, "id")) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "post");
            row.addProperty("sourceId", params.get("postId"));
            row.addProperty("userId", Store.str(user, "id"));
            row.addProperty("timestamp", Store.now());
            store.insert("collects", row);
        }
        return Reply.ok();
    }

    /** The posts the token's user collected, last collected first, paged. */
    String collectedPosts(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject collect : newest(store.where("collects", "type", "post", "userId", Store.str(user, "id")), "timestamp")) {
            JsonObject post = store.find("posts", "id", Store.str(collect, "sourceId"));
            if (post != null) {
                rows.add(post);
            }
        }
        return posts(store, Reply.page(rows, params), Store.str(user, "id"));
    }

    // ---- the followed feed

    /** AttentionCount: how many themes and how many stars or columns (categoryAttentions) the token's user follows. */
    String attentionCount(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject item = new JsonObject();
        item.addProperty("attThemeCount", store.count("themeAttentions", "userId", Store.str(user, "id")));
        item.addProperty("attStarProCount", store.count("categoryAttentions", "userId", Store.str(user, "id")));
        return Reply.item(item);
    }

    /**
     * ArticleOrPost: the posts of the themes and users the token's user follows and the articles
     * of the categories they follow, newest first, paged.
     */
    String attentionFeed(Store store, Params params) {
        JsonObject user = asker(store, params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        Set<String> themes = new HashSet<String>();
        for (JsonObject row : store.where("themeAttentions", "userId", me)) {
            themes.add(Store.str(row, "themeId"));
        }
        Set<String> users = followedUsers(store, me);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("posts")) {
            if (themes.contains(Store.str(row, "themeId")) || users.contains(Store.str(row, "userId"))) {
                items.add(feedPost(post(store, row, me)));
            }
        }
        Set<String> categories = new HashSet<String>();
        for (JsonObject row : store.where("categoryAttentions", "userId", me)) {
            categories.add(Store.str(row, "categoryId"));
        }
        for (JsonObject row : store.table("articles")) {
            if (categories.contains(Store.str(row, "newTypeId"))) {
                items.add(feedArticle(store, row));
            }
        }
        return Reply.list(Reply.page(newest(items, "createTime"), params));
    }

    // ---- the star's trends and schedule

    /** SocialTrends of the theme's star, newest first, pageSize of them older than offset (ms). */
    String trends(Store store, Params params) {
        long offset = params.number("offset", Long.MAX_VALUE);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject row : newest(store.where("socialTrends", "themeId", params.get("themeId", "")), "add_time")) {
            JsonObject trend = row.deepCopy();
            trend.addProperty("add_time", Store.integer(row, "add_time") * 1000L);
            if (trend.get("add_time").getAsLong() < offset && items.size() < params.integer("pageSize", 10)) {
                items.add(trend);
            }
        }
        return Reply.list(items);
    }

    /** PlanTime: the starts (ms) of the months the star has plans in, oldest first, and the time now (ms). */
    String planMonths(Store store, Params params) {
        Set<Long> months = new TreeSet<Long>();
        for (JsonObject row : store.where("starTravels", "themeId", params.get("themeId", ""))) {
            months.add(monthStart(Store.integer(row, "xdate") * 1000L));
        }
        JsonObject item = new JsonObject();
        JsonArray list = new JsonArray();
        for (Long month : months) {
            list.add(month);
        }
        item.add("list", list);
        item.addProperty("sys_time", System.currentTimeMillis());
        return Reply.item(item);
    }

    /** SocialPlan: the star's plans in year-month, by date (times in ms). */
    String plans(Store store, Params params) {
        List<JsonObject> items = new ArrayList<JsonObject>();
        List<JsonObject> rows = store.where("starTravels", "themeId", params.get("themeId", ""));
        Collections.sort(rows, Store.byInt("xdate"));
        for (JsonObject row : rows) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(Store.integer(row, "xdate") * 1000L);
            if (day.get(Calendar.YEAR) == params.integer("year", 0) && day.get(Calendar.MONTH) + 1 == params.integer("month", 0)) {
                JsonObject plan = row.deepCopy();
                plan.addProperty("xdate", day.getTimeInMillis());
                plan.addProperty("xbegintime", Store.integer(row, "xbegintime") * 1000L);
                plan.addProperty("xmonth", monthStart(day.getTimeInMillis()));
                items.add(plan);
            }
        }
        return Reply.list(items);
    }

    // ---- views shared with other areas

    /**
     * A theme row as the app's SocialTheme: attentionCount and floverCount counted, isAttention
     * and attentionStatus "1" when me follows it (me may be null).
     */
    public static JsonObject theme(Store store, JsonObject row, String me) {
        JsonObject theme = row.deepCopy();
        String themeId = Store.str(row, "themeId");
        theme.addProperty("attentionCount", store.count("themeAttentions", "themeId", themeId));
        theme.addProperty("floverCount", store.count("themeFlowers", "themeId", themeId));
        theme.addProperty("isAttention", me != null
                && store.find("themeAttentions", "themeId", themeId, "userId", me) != null ? "1" : "0");
        theme.addProperty("attentionStatus", Store.str(theme, "isAttention"));
        return theme;
    }

    /** CommentUserInfo of a post (type post, sourceId): who commented, the latest first. */
    String commentUsers(Store store, Params params) {
        return Reply.item(commentUsers(store, params.get("type", ""), params.get("sourceId", "")));
    }

    /** CommentUserInfo of what source and sourceId name: its commenters, the latest first, once each. */
    static JsonObject commentUsers(Store store, String source, String sourceId) {
        List<JsonObject> comments = store.where("comments", "source", source, "sourceId", sourceId);
        Collections.sort(comments, Store.byInt("createTimeStamp").reversed());
        Set<String> commenters = new LinkedHashSet<String>();
        for (JsonObject comment : comments) {
            commenters.add(Store.str(comment, "userId"));
        }
        JsonArray users = new JsonArray();
        for (String userId : commenters) {
            JsonObject commentUser = new JsonObject();
            commentUser.addProperty("userId", userId);
            commentUser.addProperty("nickName", Store.str(store.user(userId), "nickName"));
            users.add(commentUser);
        }
        JsonObject info = new JsonObject();
        info.addProperty("commentUserCount", commenters.size());
        info.add("commentUserList", users);
        return info;
    }

    /**
     * A post row as the app's SocialPost: theme and author fields joined, agree/combat/comment
     * counts counted, isAgree/isCombat ("0" = yes) and isCollect ("1" = yes) for me (may be null),
     * userAuth is me's role in the post's theme (its menus read it).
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
        }
        post.addProperty("userAuth", theme == null ? 0 : roleOf(store, theme, me));
        post.addProperty("agreeCount", store.count("agrees", "type", "post", "sourceId", id, "operate", "agree"));
        post.addProperty("combatCount", store.count("agrees", "type", "post", "sourceId", id, "operate", "combat"));
        post.addProperty("isAgree", me != null && store.find("agrees", "type", "post", "sourceId", id,
                "userId", me, "operate", "agree") != null ? "0" : "1");
        post.addProperty("isCombat", me != null && store.find("agrees", "type", "post", "sourceId", id,
                "userId", me, "operate", "combat") != null ? "0" : "1");
        post.addProperty("isCollect", me != null && store.find("collects", "type", "post", "sourceId", id,
                "userId", me) != null ? "1" : "0");
        post.addProperty("commentsCount", store.count("comments", "source", "post", "sourceId", id));
        JsonObject commenters = commentUsers(store, "post", id);
        post.add("commentUserCount", commenters.get("commentUserCount"));
        post.add("commentUserList", commenters.get("commentUserList"));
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

    // ---- helpers

    /** The user of the request's token, or null when none or an unknown one is sent. */
    static JsonObject asker(Store store, Params params) {
        return params.has("token") ? store.userByToken(params.get("token")) : null;
    }

    /** The rows sorted by an int field, biggest (newest) first. */
    static List<JsonObject> newest(List<JsonObject> rows, String key) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
        Collections.sort(sorted, Store.byInt(key).reversed());
        return sorted;
    }

    private static String posts(Store store, List<JsonObject> rows, String me) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            page.add(post(store, row, me));
        }
        return Reply.list(page);
    }

    /** True when the theme row is of type; "star" also takes star groups. */
    static boolean ofType(JsonObject theme, String type) {
        String own = Store.str(theme, "type");
        return type.equals(own) || "star".equals(type) && "star_group".equals(own);
    }

    /** The themes of type (all for ""), most flowers first, then most followers. */
    static List<JsonObject> ranked(final Store store, String type) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("themes", "status", "1")) {
            if (type.isEmpty() || ofType(row, type)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byFlowers = Integer.compare(store.count("themeFlowers", "themeId", Store.str(b, "themeId")),
                        store.count("themeFlowers", "themeId", Store.str(a, "themeId")));
                return byFlowers != 0 ? byFlowers : Integer.compare(store.count("themeAttentions", "themeId", Store.str(b, "themeId")),
                        store.count("themeAttentions", "themeId", Store.str(a, "themeId")));
            }
        });
        return rows;
    }

    /** A user's role in a theme: 2 its admin (managerId), 3 a small manager (themeAuths), else 0. */
    static int roleOf(Store store, JsonObject theme, String userId) {
        if (userId == null) {
            return 0;
        } else if (userId.equals(Store.str(theme, "managerId"))) {
            return 2;
        }
        return store.find("themeAuths", "themeId", Store.str(theme, "themeId"), "userId", userId) != null ? 3 : 0;
    }

    private static int managerRole(Store store, JsonObject post, JsonObject user) {
        JsonObject theme = store.find("themes", "themeId", Store.str(post, "themeId"));
        return theme == null ? 0 : roleOf(store, theme, Store.str(user, "id"));
    }

    /** FlowerUser rows of a theme: each giver once with their flower count, most first. */
    static List<JsonObject> flowerUsers(Store store, String themeId) {
        Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        for (JsonObject row : store.where("themeFlowers", "themeId", themeId)) {
            String userId = Store.str(row, "userId");
            counts.put(userId, counts.containsKey(userId) ? counts.get(userId) + 1 : 1);
        }
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject user = store.user(e.getKey());
            if (user != null) {
                JsonObject flower = author(user);
                flower.addProperty("floverCount", e.getValue());
                users.add(flower);
            }
        }
        Collections.sort(users, Store.byInt("floverCount").reversed());
        return users;
    }

    /**
     * A theme row as the app's SocialThemeDetail for me: counts, isAttention ("0" = following),
     * me's userAuth (2 admin, 3 small manager), its managers, the top givers of flowers, its
     * place in the ranking of its type and the chatGroupId of its group chat (none without one).
     */
    static JsonObject themeDetail(Store store, JsonObject row, String me) {
        JsonObject detail = theme(store, row, me);
        String themeId = Store.str(row, "themeId");
        detail.addProperty("isAttention", "1".equals(Store.str(detail, "isAttention")) ? "0" : "1");
        detail.addProperty("userAuth", roleOf(store, row, me));
        detail.addProperty("createUserName", Store.str(store.user(Store.str(row, "createUserId")), "nickName"));
        detail.addProperty("managerName", Store.str(store.user(Store.str(row, "managerId")), "nickName"));
        JsonArray managers = new JsonArray();
        JsonObject admin = authUser(store, themeId, Store.str(row, "managerId"));
        admin.addProperty("authType", 2);
        managers.add(admin);
        for (JsonObject auth : store.where("themeAuths", "themeId", themeId)) {
            JsonObject manager = authUser(store, themeId, Store.str(auth, "userId"));
            manager.addProperty("authType", 3);
            managers.add(manager);
        }
        detail.add("themeManagers", managers);
        List<JsonObject> givers = flowerUsers(store, themeId);
        JsonArray top = new JsonArray();
        for (JsonObject giver : Reply.page(givers, 1, 3)) {
            top.add(giver);
        }
        detail.add("floverRanking", top);
        detail.addProperty("sendFloverUserCount", givers.size());
        List<JsonObject> ranked = ranked(store, ofType(row, "star") ? "star" : Store.str(row, "type"));
        detail.addProperty("ranking", ranked.indexOf(row) + 1);
        detail.addProperty("chatGroupId", Store.str(store.find("chatGroups", "themeId", themeId), "groupId"));
        return detail;
    }

    /** Copies the SocialThemeAdd fields of data onto a theme row. */
    private static void applyTheme(Store store, JsonObject row, JsonObject data) {
        for (String key : new String[]{"name", "type", "introduce", "cover", "bigCover"}) {
            if (Store.str(data, key) != null) {
                row.addProperty(key, Store.str(data, key).trim());
            }
        }
        for (String key : new String[]{"cover", "bigCover"}) {
            if (Store.str(row, key) != null && Store.isImagePath(Store.str(row, key))) {
                store.addImage(Store.str(row, key));
            }
        }
        row.add("info", info(row, data));
        row.add("wordsList", words(row, data));
        if (data.has("categoryList") && data.get("categoryList").isJsonArray()) {
            row.add("categoryList", data.get("categoryList").deepCopy());
        }
    }

    /** ThemeInfo of a theme from the info keys of a SocialThemeAdd. */
    private static JsonObject info(JsonObject row, JsonObject data) {
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(data, "infoId") != null ? Store.str(data, "infoId") : Store.str(row, "themeId"));
        info.addProperty("themeId", Store.str(row, "themeId"));
        info.addProperty("createUserId", Store.str(row, "createUserId"));
        for (String key : new String[]{"birthday", "bloodType", "describe", "director", "hometown", "infoName",
                "starring", "stars", "summary"}) {
            info.addProperty(key, Store.str(data, key));
        }
        info.addProperty("height", Store.integer(data, "height"));
        info.addProperty("timestamp", Store.now());
        return info;
    }

    /** WordEntry rows of a theme from a SocialThemeAdd's wordsList, each with an id. */
    private static JsonArray words(JsonObject row, JsonObject data) {
        JsonArray words = new JsonArray();
        if (data.has("wordsList") && data.get("wordsList").isJsonArray()) {
            int n = 0;
            for (JsonElement element : data.getAsJsonArray("wordsList")) {
                JsonObject word = element.getAsJsonObject().deepCopy();
                word.addProperty("themeId", Store.str(row, "themeId"));
                if (Store.str(word, "wordsId") == null) {
                    word.addProperty("wordsId", Store.str(row, "themeId") + "_" + (++n));
                }
                words.add(word);
            }
        }
        return words;
    }

    /** AuthUser fields of userId in a theme. */
    static JsonObject authUser(Store store, String themeId, String userId) {
        JsonObject user = author(store.user(userId));
        user.addProperty("themeId", themeId);
        return user;
    }

    /** userId, nickName, headPic, sex, level, userType and userAuth of a user row. */
    static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        author.addProperty("userId", Store.str(user, "id"));
        for (String key : new String[]{"nickName", "headPic", "sex", "level", "userType"}) {
            author.addProperty(key, Store.str(user, key));
        }
        author.addProperty("userAuth", Store.integer(user, "userAuth"));
        return author;
    }

    private static JsonObject homeData(Store store) {
        List<JsonObject> rows = store.table("homeData");
        return rows.isEmpty() ? new JsonObject() : rows.get(0);
    }

    private static JsonObject json(String text) {
        try {
            return text == null ? null : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonArray jsonArray(String text) {
        try {
            return text == null ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** A JoyPic of an uploaded {path, width, height}. */
    private static JsonObject picture(Store store, String id, JsonObject upload) {
        JsonObject picture = new JsonObject();
        String path = Store.str(upload, "path");
        picture.addProperty("id", id);
        picture.addProperty("path", path);
        picture.addProperty("width", Store.integer(upload, "width"));
        picture.addProperty("height", Store.integer(upload, "height"));
        picture.addProperty("imageType", path == null ? "" : path.substring(path.lastIndexOf('.') + 1));
        return picture;
    }

    /** The JoyTag of a tag text (table tags {tagId, tag, type}), made when new. */
    private static JsonObject tag(Store store, String text) {
        JsonObject tag = store.find("tags", "tag", text);
        if (tag == null) {
            tag = new JsonObject();
            tag.addProperty("tagId", store.newId());
            tag.addProperty("tag", text);
            tag.addProperty("type", "0");
            store.insert("tags", tag);
        }
        JsonObject joyTag = new JsonObject();
        for (String key : new String[]{"tag", "tagId", "type"}) {
            joyTag.addProperty(key, Store.str(tag, key));
        }
        return joyTag;
    }

    private static Set<String> followedUsers(Store store, String me) {
        Set<String> users = new HashSet<String>();
        for (JsonObject row : store.where("userAttentions", "userId", me)) {
            users.add(Store.str(row, "attentionUserId"));
        }
        return users;
    }

    /** A SocialPost as an ArticleOrPost of the feed. */
    private static JsonObject feedPost(JsonObject post) {
        JsonObject item = new JsonObject();
        item.addProperty("headType", "post");
        String[][] keys = {{"headPic", "headPic"}, {"headName", "nickName"}, {"headId", "userId"}, {"headSex", "sex"},
                {"headLevel", "level"}, {"createTime", "createTime"}, {"fSourceName", "themeName"}, {"fSourceId", "themeId"},
                {"sourceId", "id"}, {"sourceType", "type"}, {"imageStore", "cover"}, {"agreeCount", "agreeCount"},
                {"combatCount", "combatCount"}, {"commentsCount", "commentsCount"}, {"score", "score"},
                {"silenced", "silenced"}, {"userAuth", "userAuth"}, {"userType", "userType"}, {"hot", "hot"},
                {"essence", "essence"}, {"isAgree", "isAgree"}, {"isCombat", "isCombat"}, {"isCollect", "isCollect"},
                {"readCount", "readCount"}, {"commentUserCount", "commentUserCount"}};
        for (String[] key : keys) {
            if (post.has(key[1])) {
                item.add(key[0], post.get(key[1]));
            }
        }
        item.addProperty("sourceTitle", Store.str(post, "multiText".equals(Store.str(post, "type")) ? "title" : "content"));
        for (String key : new String[]{"tags", "postImages", "voiceInfo", "commentUserList"}) {
            if (post.has(key)) {
                item.add(key, post.get(key));
            }
        }
        if (post.has("media")) {
            item.add("postMedia", post.get("media"));
        }
        return item;
    }

    /** An article row (news.json) as an ArticleOrPost of the feed. */
    private static JsonObject feedArticle(Store store, JsonObject article) {
        JsonObject item = new JsonObject();
        item.addProperty("headType", "article");
        item.addProperty("sourceId", Store.str(article, "id"));
        item.addProperty("sourceType", Store.str(article, "type"));
        item.addProperty("sourceTitle", Store.str(article, "title"));
        item.addProperty("description", Store.str(article, "description"));
        item.addProperty("imageStore", Store.str(article, "cover"));
        item.addProperty("author", Store.str(article, "author"));
        item.addProperty("readCount", Store.integer(article, "readCount"));
        item.addProperty("createTime", Store.integer(article, "updateTime"));
        JsonObject category = store.find("articleCategories", "id", Store.str(article, "newTypeId"));
        item.addProperty("fSourceId", Store.str(article, "newTypeId"));
        item.addProperty("fSourceName", Store.str(category, "name"));
        item.addProperty("headPic", Store.str(category, "cover"));
        item.addProperty("headName", Store.str(category, "name"));
        item.addProperty("commentsCount", store.count("comments", "source", "article", "sourceId", Store.str(article, "id")));
        return item;
    }

    /** The start (ms) of the month that holds millis. */
    private static long monthStart(long millis) {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(millis);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        return month.getTimeInMillis();
    }
}

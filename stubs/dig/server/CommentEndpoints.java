// Part of the replacement backend: comments and replies on every source, with their agrees and reports.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Comments with their replies, agrees and reports, for every source (article, live, post, show,
 * starMeeting ...). Rows: comments {id, source, sourceId, userId, parentId ("0" for a comment),
 * rootId (the comment a reply belongs to), replyUserId, comments, contentType, imageList,
 * voiceInfo, videoInfo, isOfficial, createTimeStamp}, agrees {type, sourceId, userId, operate},
 * commentReports {commentId, userId, timestamp}. Seeds are in social.json and news.json.
 */
public class CommentEndpoints implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("comments_commentsList", this::comments);
        endpoints.put("comments_followList", this::followers);
        endpoints.put("comments_comments", this::send);
        endpoints.put("comments_delComments", this::delete);
        endpoints.put("report_sendCommentReport", this::report);
        endpoints.put("message_liveCommentsUpdate", this::liveUpdate);
        endpoints.put("agreeNote_agreeOrCombat", this::agreeOrCombat);
        endpoints.put("agreeNote_agreeUserList", this::agreeUserList);
    }

    /**
     * The comments (not replies) of one source, newest first, pageSize after lastCommentsId;
     * isText "0" keeps text ones, isOfficial "0" official ones. Extras: totalCommentsCount (of
     * comments), userAuth 1 when the asker is in charge of the item, and lastUpdateTime, the
     * newest comment's time.
     */
    String comments(Store store, Params params) {
        String source = params.get("source", ""), sourceId = params.get("sourceId", "");
        String me = params.get("userId");
        List<JsonObject> all = store.where("comments", "source", source, "sourceId", sourceId);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        int lastUpdate = 0;
        for (JsonObject row : all) {
            lastUpdate = Math.max(lastUpdate, Store.integer(row, "createTimeStamp"));
            boolean text = "text".equals(Store.str(row, "contentType"));
            boolean official = "0".equals(Store.str(row, "isOfficial"));
            if (isOuter(row) && (!"0".equals(params.get("isText")) || text)
                    && (!"0".equals(params.get("isOfficial")) || official)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, Store.byInt("createTimeStamp").reversed());
        int from = 0;
        for (int i = 0; params.has("lastCommentsId") && i < rows.size(); i++) {
            if (params.get("lastCommentsId").equals(Store.str(rows.get(i), "id"))) {
                from = i + 1;
            }
        }
        int size = params.integer("pageSize", 0) > 0 ? params.integer("pageSize", 0) : rows.size();
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + size))) {
            page.add(comment(store, row, me, true));
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("totalCommentsCount", rows.size());
        extras.addProperty("userAuth", isInCharge(store, source, sourceId, me) ? 1 : 0);
        extras.addProperty("lastUpdateTime", lastUpdate);
        return Reply.list(extras, page);
    }

    /** The replies of one comment, oldest first. */
    String followers(Store store, Params params) {
        List<JsonObject> replies = new ArrayList<JsonObject>();
        for (JsonObject row : replies(store, params.get("commentsId", ""))) {
            replies.add(comment(store, row, null, false));
        }
        return Reply.list(replies);
    }

    /**
     * A comment, or with parentId a reply, by the token's user (anonymous without a token). It
     * needs text, pictures, a voice or a video; a live that has ended takes none.
     */
    String send(Store store, Params params) {
        JsonObject user = null;
        if (params.has("token")) {
            user = store.userByToken(params.get("token"));
            if (user == null) {
                return Reply.needLogin();
            }
        }
        String source = params.get("source", ""), sourceId = params.get("sourceId", "");
        if ("live".equals(source) && "1".equals(Store.str(store.find("lives", "id", sourceId), "status"))) {
            return Reply.error(4, "直播已结束");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("source", source);
        row.addProperty("sourceId", sourceId);
        row.addProperty("userId", Store.str(user, "id"));
        row.addProperty("comments", params.get("comments", ""));
        String type = "text";
        if (params.has("imagesJson")) {
            JsonArray images = JsonParser.parseString(params.get("imagesJson")).getAsJsonArray();
            for (JsonElement image : images) {
                store.addImage(Store.str(image.getAsJsonObject(), "path"));
            }
            row.add("imageList", images);
            type = "media";
        } else if (params.has("voiceJson")) {
            row.add("voiceInfo", JsonParser.parseString(params.get("voiceJson")));
            type = "voice";
        } else if (params.has("youKuVideoJson")) {
            row.add("videoInfo", JsonParser.parseString(params.get("youKuVideoJson")));
            type = "video";
        } else if (params.get("comments", "").trim().isEmpty()) {
            return Reply.error(1, "评论内容不能为空");
        }
        row.addProperty("contentType", type);
        String parentId = params.get("parentId", "0");
        row.addProperty("parentId", parentId);
        if (!"0".equals(parentId)) {
            JsonObject parent = store.find("comments", "id", parentId);
            if (parent == null) {
                return Reply.error(1, "评论不存在");
            }
            row.addProperty("rootId", isOuter(parent) ? parentId : Store.str(parent, "rootId"));
            row.addProperty("replyUserId", Store.str(parent, "userId"));
        }
        row.addProperty("isOfficial", "2".equals(Store.str(user, "userType")) ? "0" : "1");
        row.addProperty("createTimeStamp", Store.now());
        store.insert("comments", row);
        return Reply.ok();
    }

    /** The author, or who is in charge of the item, deletes a comment; its replies go with it. */
    String delete(Store store, Params params) {
        JsonObject row = store.find("comments", "id", params.get("commentsId", ""));
        if (row == null) {
            return Reply.error(1, "评论不存在");
        }
        String me = params.get("userId", "");
        if (!me.equals(Store.str(row, "userId"))
                && !isInCharge(store, Store.str(row, "source"), Store.str(row, "sourceId"), me)) {
            return Reply.error(1, "只能删除自己的评论");
        }
        store.table("comments").removeAll(replies(store, Store.str(row, "id")));
        store.table("comments").remove(row);
        return Reply.ok();
    }

    /** A user reports a comment once. */
    String report(Store store, Params params) {
        String commentId = params.get("commentId", ""), userId = params.get("userId", "");
        if (store.user(userId) == null) {
            return Reply.needLogin();
        }
        if (store.find("comments", "id", commentId) == null) {
            return Reply.error(1, "评论不存在");
        }
        if (store.find("commentReports", "commentId", commentId, "userId", userId) != null) {
            return Reply.error(1, "已经举报过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("commentId", commentId);
        row.addProperty("userId", userId);
        row.addProperty("timestamp", Store.now());
        store.insert("commentReports", row);
        return Reply.ok();
    }

    /** Code 0 when the live has comments newer than lastLiveTime, 4 once it ended, else 1. */
    String liveUpdate(Store store, Params params) {
        String id = params.get("articleId", "");
        if ("1".equals(Store.str(store.find("lives", "id", id), "status"))) {
            return Reply.error(4, "直播已结束");
        }
        long since = params.number("lastLiveTime", 0);
        for (JsonObject row : store.where("comments", "source", "live", "sourceId", id)) {
            if (Store.integer(row, "createTimeStamp") > since) {
                return Reply.ok();
            }
        }
        return Reply.error(1, "");
    }

    /** The token's user agrees with or combats an article, post or comment, once. */
    String agreeOrCombat(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null || !params.has("token")) {
            return Reply.needLogin();
        }
        String type = params.get("type", ""), sourceId = params.get("sourceId", "");
        String operate = "combat".equals(params.get("operate")) ? "combat" : "agree";
        String me = Store.str(user, "id");
        if (store.find("agrees", "type", type, "sourceId", sourceId, "userId", me) != null) {
            return Reply.error(1, "已经表过态了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("sourceId", sourceId);
        row.addProperty("userId", me);
        row.addProperty("operate", operate);
        row.addProperty("timestamp", Store.now());
        store.insert("agrees", row);
        return Reply.ok();
    }

    /** UserOper: who agreed with an item, newest first, paged. */
    String agreeUserList(Store store, Params params) {
        JsonArray users = agreeUsers(store, params.get("type", ""), params.get("sourceId", ""), params.get("userId"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement user : users) {
            rows.add(user.getAsJsonObject());
        }
        return Reply.list(Reply.page(rows, params));
    }

    // ---- views shared with other areas

    /** UserOper rows of the users who agreed with an item, newest first; isAttention for me. */
    static JsonArray agreeUsers(Store store, String type, String sourceId, String me) {
        List<JsonObject> agrees = store.where("agrees", "type", type, "sourceId", sourceId, "operate", "agree");
        Collections.sort(agrees, Store.byInt("timestamp").reversed());
        JsonArray users = new JsonArray();
        for (JsonObject agree : agrees) {
            JsonObject user = store.user(Store.str(agree, "userId"));
            if (user != null) {
                JsonObject oper = author(user);
                oper.addProperty("attentionCount", store.count("userAttentions", "attentionUserId", Store.str(user, "id")));
                oper.addProperty("isAttention", me != null && store.find("userAttentions", "userId", me,
                        "attentionUserId", Store.str(user, "id")) != null ? "1" : "0");
                users.add(oper);
            }
        }
        return users;
    }

    /**
     * A comment row as the app's CommentV3: author fields, agree and combat counts, the asker's
     * flags, and for a comment its replies (followList, followCount).
     */
    static JsonObject comment(Store store, JsonObject row, String me, boolean withReplies) {
        JsonObject comment = row.deepCopy();
        String id = Store.str(row, "id");
        JsonObject author = store.user(Store.str(row, "userId"));
        if (author != null) {
            for (Map.Entry<String, JsonElement> e : author(author).entrySet()) {
                comment.add(e.getKey(), e.getValue());
            }
        } else {
            comment.addProperty("nickName", "匿名用户");
        }
        JsonObject replyUser = store.user(Store.str(row, "replyUserId"));
        if (replyUser != null) {
            comment.addProperty("replyUserName", Store.str(replyUser, "nickName"));
        }
        comment.addProperty("agreeCount", store.count("agrees", "type", "comment", "sourceId", id, "operate", "agree"));
        comment.addProperty("combatCount", store.count("agrees", "type", "comment", "sourceId", id, "operate", "combat"));
        comment.addProperty("isAgree", me != null && store.find("agrees", "type", "comment", "sourceId", id,
                "userId", me, "operate", "agree") != null ? "0" : "1");
        comment.addProperty("isCombat", me != null && store.find("agrees", "type", "comment", "sourceId", id,
                "userId", me, "operate", "combat") != null ? "0" : "1");
        comment.add("agreeUserList", agreeUsers(store, "comment", id, me));
        if (withReplies) {
            JsonArray follows = new JsonArray();
            for (JsonObject reply : replies(store, id)) {
                follows.add(comment(store, reply, me, false));
            }
            comment.add("followList", follows);
            comment.addProperty("followCount", follows.size());
        }
        return comment;
    }

    /** True when me wrote the article or post the comments are on, or manages the post's theme. */
    static boolean isInCharge(Store store, String source, String sourceId, String me) {
        if (me == null || me.isEmpty()) {
            return false;
        }
        if ("post".equals(source)) {
            JsonObject post = store.find("posts", "id", sourceId);
            JsonObject theme = store.find("themes", "themeId", Store.str(post, "themeId"));
            return me.equals(Store.str(post, "userId")) || me.equals(Store.str(theme, "managerId"));
        }
        return me.equals(Store.str(store.find("articles", "id", sourceId), "authorUserId"));
    }

    private static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        author.addProperty("userId", Store.str(user, "id"));
        author.addProperty("nickName", Store.str(user, "nickName"));
        author.addProperty("headPic", Store.str(user, "headPic"));
        author.addProperty("sex", Store.str(user, "sex"));
        author.addProperty("level", Store.str(user, "level"));
        author.addProperty("userType", Store.str(user, "userType"));
        author.addProperty("userAuth", Store.integer(user, "userAuth"));
        return author;
    }

    /** The replies of a comment, oldest first; seeded replies name their comment by parentId. */
    private static List<JsonObject> replies(Store store, String commentId) {
        List<JsonObject> replies = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("comments")) {
            if (commentId.equals(Store.str(row, "rootId"))
                    || (Store.str(row, "rootId") == null && commentId.equals(Store.str(row, "parentId")))) {
                replies.add(row);
            }
        }
        Collections.sort(replies, Store.byInt("createTimeStamp"));
        return replies;
    }

    private static boolean isOuter(JsonObject row) {
        String parentId = Store.str(row, "parentId");
        return parentId == null || "0".equals(parentId) || parentId.isEmpty();
    }
}

// Part of the replacement backend: private messages, score records, reminders and group chats.
package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages and group chat. Seed message.json: privateMessages {id, category (1 platform to all
 * with toUserId "", 2 platform to toUserId, 3 between users; a user's reply to the platform has
 * toUserId ""), fromUserId, toUserId, content, sendTime, readStatus "0" = unread}, scoreRecords
 * {id, userId, operation, score, createTime}, chatGroups {groupId, name, icon, desc, tags, themeId,
 * ownerUserId, isRecommend "0" = recommended, status "0" = closed, timestamp}, chatGroupMembers
 * {groupId, userId, timestamp}, chatGags {id, groupId, userId, operUserId, reason, timestamp}.
 * message_remindMessage also reads hotActivities, comments, posts, userAttentions, awards and
 * themes of other areas.
 */
public class MessageEndpoints implements Area {

    @Override
    public String seed() {
        return "message.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("message_remindMessage", this::remindMessage);
        endpoints.put("message_userAttentionList", this::userAttentionList);
        endpoints.put("message_commentPost", this::commentPost);
        endpoints.put("message_privateGroup", this::privateGroup);
        endpoints.put("message_searchPrivately", this::searchPrivately);
        endpoints.put("message_replyMessage", this::replyMessage);
        endpoints.put("message_updateMessage", this::updateMessage);
        endpoints.put("chatGroup_chatGroupRecommend", this::chatGroupRecommend);
        endpoints.put("chatGroup_checkUserGag", this::checkUserGag);
        endpoints.put("chatGroup_changeChatGroupCount", this::changeChatGroupCount);
        endpoints.put("chatGroup_gagUserList", this::gagUserList);
        endpoints.put("chatGroup_chatGroupGag", this::chatGroupGag);
    }

    /** NewsTimeDetail under "map": the newest time of each kind of message for the user. */
    String remindMessage(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        JsonObject map = new JsonObject();
        map.addProperty("activityLastTime", latest(store, "hotActivities", "timestamp"));
        map.addProperty("privateLyLastTime", latest(store, "privateMessages", "sendTime", "toUserId", me, "readStatus", "0"));
        map.addProperty("privateLyReadStatus",
                store.find("privateMessages", "toUserId", me, "readStatus", "0") != null ? "0" : "1");
        map.addProperty("awardLastTime", latest(store, "awards", "createTime", "userId", me));
        map.addProperty("commentLastTime", commentLastTime(store, me));
        map.addProperty("userAttentionLastTime", latest(store, "userAttentions", "timestamp", "attentionUserId", me));
        map.addProperty("scoreLastTime", latest(store, "scoreRecords", "createTime", "userId", me));
        boolean themeNews = false;
        for (JsonObject attention : store.where("themeAttentions", "userId", me)) {
            themeNews |= "1".equals(Store.str(store.find("themes", "themeId", Store.str(attention, "themeId")), "remind"));
        }
        map.addProperty("isThemeRemind", themeNews ? "0" : "1");
        return Reply.model("map", map);
    }

    /** The users who follow the user, latest first, paged, as SocialUser. */
    String userAttentionList(Store store, Params params) {
        String me = params.get("userId");
        List<JsonObject> rows = store.where("userAttentions", "attentionUserId", me);
        Collections.sort(rows, Store.byInt("timestamp").reversed());
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            String userId = Store.str(row, "userId");
            JsonObject user = userFields(store, userId);
            user.addProperty("id", userId);
            user.addProperty("attentionUserId", me);
            user.addProperty("timestamp", Store.integer(row, "timestamp"));
            user.addProperty("attentionCount", store.count("userAttentions", "attentionUserId", userId));
            user.addProperty("isAttention", store.find("userAttentions", "userId", me, "attentionUserId", userId) != null ? "1" : "0");
            user.addProperty("silenced", "0");
            users.add(user);
        }
        return Reply.list(users);
    }

    /**
     * Comments by others on the user's posts (parentId 0, the post quoted as "my" content) and
     * replies to the user's comments (the user's comment quoted), latest first, paged, as
     * NewsComment.
     */
    String commentPost(Store store, Params params) {
        String me = params.get("userId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject comment : store.table("comments")) {
            if (me == null || me.equals(Store.str(comment, "userId"))) {
                continue;
            }
            boolean onMyPost = "post".equals(Store.str(comment, "source")) && Store.integer(comment, "parentId") == 0
                    && store.find("posts", "id", Store.str(comment, "sourceId"), "userId", me) != null;
            if (onMyPost || me.equals(Store.str(comment, "replyUserId"))) {
                rows.add(comment);
            }
        }
        Collections.sort(rows, Store.byInt("createTimeStamp").reversed());
        JsonObject mine = store.user(me);
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (JsonObject comment : Reply.page(rows, params)) {
            JsonObject item = userFields(store, Store.str(comment, "userId"));
            String source = Store.str(comment, "source");
            JsonObject post = "post".equals(source) ? store.find("posts", "id", Store.str(comment, "sourceId")) : null;
            item.addProperty("articleId", Store.str(comment, "sourceId"));
            item.addProperty("articleType", source);
            item.addProperty("sourceType", source);
            item.addProperty("content", Store.str(comment, "comments"));
            item.addProperty("contentType", Store.str(comment, "contentType"));
            item.addProperty("createTime", Store.integer(comment, "createTimeStamp"));
            item.addProperty("parentId", Store.integer(comment, "parentId"));
            item.addProperty("title", post == null ? "" : titleOf(post));
            item.addProperty("myUserId", me);
            item.addProperty("myNickName", Store.str(mine, "nickName"));
            item.addProperty("myHeadPic", Store.str(mine, "headPic"));
            item.addProperty("mySex", Store.str(mine, "sex"));
            if (Store.integer(comment, "parentId") == 0) {
                item.addProperty("myContent", post == null ? "" : Store.str(post, "content"));
                if (post != null && post.has("postImages")) {
                    item.add("imagesList", post.get("postImages").deepCopy());
                }
            } else {
                JsonObject parent = store.find("comments", "id", Store.str(comment, "parentId"));
                item.addProperty("myContent", Store.str(parent, "comments"));
                item.addProperty("myContentType", Store.str(parent, "contentType"));
            }
            items.add(item);
        }
        return Reply.list(items);
    }

    /**
     * The token user's conversations, latest first, as MsgGroupPrivate: one per other user
     * (category 3, count = unread messages from that user, readStatus of the latest message as
     * the user sees it) and one for the platform when it has written (isOfficial, category of its
     * latest message, count = its messages).
     */
    String privateGroup(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        Map<String, List<JsonObject>> byPartner = new LinkedHashMap<String, List<JsonObject>>();
        for (JsonObject row : store.table("privateMessages")) {
            String partner = partnerOf(row, me);
            if (partner != null) {
                List<JsonObject> messages = byPartner.get(partner);
                if (messages == null) {
                    messages = new ArrayList<JsonObject>();
                    byPartner.put(partner, messages);
                }
                messages.add(row);
            }
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (Map.Entry<String, List<JsonObject>> e : byPartner.entrySet()) {
            List<JsonObject> messages = e.getValue();
            Collections.sort(messages, Store.byInt("sendTime"));
            JsonObject last = messages.get(messages.size() - 1);
            boolean official = e.getKey().isEmpty();
            JsonObject group = official ? new JsonObject() : userFields(store, e.getKey());
            if (official) {
                int category = 1;
                int count = 0;
                for (JsonObject message : messages) {
                    if (Store.integer(message, "category") != 3) {
                        category = Store.integer(message, "category");
                        count++;
                    }
                }
                group.addProperty("category", category);
                group.addProperty("count", count);
                group.addProperty("readStatus", 1);
            } else {
                int unread = 0;
                for (JsonObject message : messages) {
                    if (me.equals(Store.str(message, "toUserId")) && "0".equals(Store.str(message, "readStatus"))) {
                        unread++;
                    }
                }
                group.addProperty("fromUserId", e.getKey());
                group.addProperty("fromUserName", Store.str(group, "nickName"));
                group.remove("nickName");
                group.addProperty("category", 3);
                group.addProperty("count", unread);
                group.addProperty("readStatus", me.equals(Store.str(last, "toUserId")) ? Store.integer(last, "readStatus") : 1);
            }
            group.addProperty("isOfficial", official);
            group.addProperty("content", Store.str(last, "content"));
            group.addProperty("sendTime", Store.integer(last, "sendTime"));
            groups.add(group);
        }
        Collections.sort(groups, Store.byInt("sendTime").reversed());
        return Reply.list(groups);
    }

    /**
     * The token user's conversation with fromUserId, or with the platform when fromUserId is
     * absent, as MsgPrivate: pageSize messages older than id (the newest when id is 0).
     */
    String searchPrivately(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        String partner = params.get("fromUserId", "");
        long before = params.number("id", 0);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("privateMessages")) {
            if (partner.equals(partnerOf(row, me)) && (before <= 0 || Long.parseLong(Store.str(row, "id")) < before)) {
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(Long.parseLong(Store.str(b, "id")), Long.parseLong(Store.str(a, "id")));
            }
        });
        List<JsonObject> messages = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, 1, params.integer("pageSize", 10))) {
            JsonObject sender = store.user(Store.str(row, "fromUserId"));
            JsonObject message = new JsonObject();
            message.addProperty("id", Store.str(row, "id"));
            message.addProperty("category", Store.integer(row, "category"));
            message.addProperty("content", Store.str(row, "content"));
            message.addProperty("sendTime", Store.integer(row, "sendTime"));
            message.addProperty("userId", Store.str(row, "fromUserId"));
            message.addProperty("userName", Store.str(sender, "nickName"));
            message.addProperty("userType", Store.str(sender, "userType"));
            message.addProperty("headPic", Store.str(sender, "headPic"));
            messages.add(message);
        }
        return Reply.list(messages);
    }

    /** Sends content from the token user to userId, or to the platform when userId is absent. */
    String replyMessage(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String me = Store.str(user, "id");
        String to = params.get("userId", "");
        String content = params.get("content", "").trim();
        if (content.isEmpty()) {
            return Reply.error(1, "请输入私信内容");
        }
        if (!to.isEmpty() && store.user(to) == null) {
            return Reply.error(1, "该用户不存在");
        }
        if (to.equals(me)) {
            return Reply.error(1, "不能给自己发私信");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("category", 3);
        row.addProperty("fromUserId", me);
        row.addProperty("toUserId", to);
        row.addProperty("content", params.get("content"));
        row.addProperty("sendTime", Store.now());
        row.addProperty("readStatus", "0");
        store.insert("privateMessages", row);
        return Reply.ok();
    }

    /** Marks the messages fromUserId sent to userId as read. */
    String updateMessage(Store store, Params params) {
        String me = params.get("userId");
        if (store.user(me) == null) {
            return Reply.needLogin();
        }
        for (JsonObject row : store.where("privateMessages", "fromUserId", params.get("fromUserId"), "toUserId", me)) {
            row.addProperty("readStatus", "1");
        }
        return Reply.ok();
    }

    /** The recommended open groups, latest first, paged, as GroupChatModel. */
    String chatGroupRecommend(Store store, Params params) {
        String me = params.get("userId");
        List<JsonObject> rows = store.where("chatGroups", "isRecommend", "0", "status", "1");
        Collections.sort(rows, Store.byInt("timestamp").reversed());
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            JsonObject group = row.deepCopy();
            String groupId = Store.str(row, "groupId");
            group.addProperty("id", groupId);
            group.addProperty("relationThemeId", Store.str(row, "themeId"));
            group.addProperty("personCount", store.count("chatGroupMembers", "groupId", groupId));
            group.addProperty("userAuth", isGroupManager(store, row, me) ? 1 : 0);
            group.remove("status");
            groups.add(group);
        }
        return Reply.list(groups);
    }

    /** Flat isGag ("0" = the user may not speak in the group) and isClosed ("1" = closed). */
    String checkUserGag(Store store, Params params) {
        JsonObject group = store.find("chatGroups", "groupId", params.get("groupId"));
        if (group == null) {
            return Reply.error(1, "群聊不存在");
        }
        JsonObject fields = new JsonObject();
        fields.addProperty("isGag", store.find("chatGags", "groupId", params.get("groupId"),
                "userId", params.get("userId")) != null ? "0" : "1");
        fields.addProperty("isClosed", "0".equals(Store.str(group, "status")) ? "1" : "0");
        return Reply.ok(fields);
    }

    /** operate "in" makes the user a member of the group, "out" takes the user out. */
    String changeChatGroupCount(Store store, Params params) {
        String groupId = params.get("groupId");
        String userId = params.get("userId");
        if (store.find("chatGroups", "groupId", groupId) == null) {
            return Reply.error(1, "群聊不存在");
        }
        store.remove("chatGroupMembers", "groupId", groupId, "userId", userId);
        if ("in".equals(params.get("operate"))) {
            JsonObject row = new JsonObject();
            row.addProperty("groupId", groupId);
            row.addProperty("userId", userId);
            row.addProperty("timestamp", Store.now());
            store.insert("chatGroupMembers", row);
        }
        return Reply.ok();
    }

    /** The users gagged in the group, latest first, paged, as AuthUser. */
    String gagUserList(Store store, Params params) {
        List<JsonObject> rows = store.where("chatGags", "groupId", params.get("groupId"));
        Collections.sort(rows, Store.byInt("timestamp").reversed());
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            JsonObject user = userFields(store, Store.str(row, "userId"));
            user.addProperty("id", Store.str(row, "id"));
            user.addProperty("authType", 0);
            user.addProperty("timestamp", Store.integer(row, "timestamp"));
            user.addProperty("startTime", Store.integer(row, "timestamp"));
            user.addProperty("reason", Store.str(row, "reason"));
            users.add(user);
        }
        return Reply.list(users);
    }

    /** A manager of the group gags gagUserId there (operation "gag") or lifts it ("removeGag"). */
    String chatGroupGag(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String groupId = params.get("groupId");
        String target = params.get("gagUserId");
        JsonObject group = store.find("chatGroups", "groupId", groupId);
        if (group == null || store.user(target) == null) {
            return Reply.error(1, "参数错误");
        }
        String me = Store.str(user, "id");
        if (!isGroupManager(store, group, me)) {
            return Reply.error(1, "你没有禁言的权限");
        }
        if (target.equals(me)) {
            return Reply.error(1, "不能禁言自己");
        }
        if ("gag".equals(params.get("operation"))) {
            if (store.find("chatGags", "groupId", groupId, "userId", target) != null) {
                return Reply.error(1, "该用户已被禁言");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", store.newId());
            row.addProperty("groupId", groupId);
            row.addProperty("userId", target);
            row.addProperty("operUserId", me);
            row.addProperty("reason", "");
            row.addProperty("timestamp", Store.now());
            store.insert("chatGags", row);
        } else {
            store.remove("chatGags", "groupId", groupId, "userId", target);
        }
        return Reply.ok();
    }

    // ---- views

    /** The other side of a private message for me: a user id, "" for the platform, null when not mine. */
    private static String partnerOf(JsonObject row, String me) {
        String from = Store.str(row, "fromUserId");
        String to = Store.str(row, "toUserId");
        if (Store.integer(row, "category") != 3) {
            return to == null || to.isEmpty() || to.equals(me) ? "" : null;
        }
        if (me.equals(from)) {
            return to == null ? "" : to;
        }
        return me.equals(to) ? from : null;
    }

    /** True when the user owns the group or manages its theme. */
    private static boolean isGroupManager(Store store, JsonObject group, String userId) {
        if (userId == null) {
            return false;
        }
        return userId.equals(Store.str(group, "ownerUserId"))
                || store.find("themes", "themeId", Store.str(group, "themeId"), "managerId", userId) != null;
    }

    /** userId, nickName, headPic, sex, level, userType and userAuth of a user. */
    private static JsonObject userFields(Store store, String userId) {
        JsonObject user = store.user(userId);
        JsonObject fields = new JsonObject();
        fields.addProperty("userId", userId);
        fields.addProperty("nickName", Store.str(user, "nickName"));
        fields.addProperty("headPic", Store.str(user, "headPic"));
        fields.addProperty("sex", Store.str(user, "sex"));
        fields.addProperty("level", Store.str(user, "level"));
        fields.addProperty("userType", Store.str(user, "userType"));
        fields.addProperty("userAuth", Store.integer(user, "userAuth"));
        return fields;
    }

    /** A post's title, or the start of its text when it has none. */
    private static String titleOf(JsonObject post) {
        String title = Store.str(post, "title");
        if (title != null && !title.isEmpty()) {
            return title;
        }
        String content = Store.str(post, "content");
        return content == null ? "" : content.length() > 20 ? content.substring(0, 20) : content;
    }

    /** The newest comment by someone else on the user's posts or in reply to the user. */
    private static int commentLastTime(Store store, String me) {
        int last = 0;
        for (JsonObject comment : store.table("comments")) {
            if (me.equals(Store.str(comment, "userId"))) {
                continue;
            }
            boolean onMyPost = "post".equals(Store.str(comment, "source"))
                    && store.find("posts", "id", Store.str(comment, "sourceId"), "userId", me) != null;
            if (onMyPost || me.equals(Store.str(comment, "replyUserId"))) {
                last = Math.max(last, Store.integer(comment, "createTimeStamp"));
            }
        }
        return last;
    }

    /** The largest timeKey among the rows matching the key/value pairs, 0 for none. */
    static int latest(Store store, String table, String timeKey, String... keyValues) {
        int last = 0;
        for (JsonObject row : store.where(table, keyValues)) {
            last = Math.max(last, Store.integer(row, timeKey));
        }
        return last;
    }
}

package dig.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Messages. Seed message.json: privateMessages {id, category, fromUserId, toUserId, content,
 * sendTime, readStatus "0" = unread}, scoreRecords {id, userId, operation, score, createTime}.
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
        map.addProperty("privateLyLastTime", latest(store, "privateMessages", "sendTime", "toUserId", me));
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

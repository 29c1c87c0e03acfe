// Part of the replacement backend: campaigns (welfare activities), their joins and winners, feedback.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Campaigns (welfare activities) and feedback. Seed campaign.json: campaigns, campaignResults
 * {id, activityId, options, title, result, resultPic}, campaignJoins {activityId, userId,
 * resultId, shareType, createTime}, campaignWinners {activityId, userId, awardName}. A campaign's
 * joinCount and a user's isJoin are computed from the joins; feedback rows go to "feedback".
 */
public class CampaignEndpoints implements Area {

    @Override
    public String seed() {
        return "campaign.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("activity_list", this::list);
        endpoints.put("activity_info", this::info);
        endpoints.put("activity_result", this::result);
        endpoints.put("activity_isJoin", this::isJoin);
        endpoints.put("activity_join", this::join);
        endpoints.put("activity_awardUser", this::awardUsers);
        endpoints.put("ucenter_addFeedback", this::addFeedback);
    }

    /** The campaigns, newest first (by startTime), paged, with joinCount and the asker's isJoin. */
    String list(Store store, Params params) {
        List<JsonObject> rows = new ArrayList<JsonObject>(store.table("campaigns"));
        rows.sort(Store.byInt("startTime").reversed());
        String me = store.userIdOf(params);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(campaign(store, row, me));
        }
        return Reply.list(page);
    }

    /** ActivityDetail of activityId; an unknown id answers an empty item. */
    String info(Store store, Params params) {
        JsonObject row = store.find("campaigns", "id", params.get("activityId", ""));
        return Reply.item(row == null ? new JsonObject() : campaign(store, row, store.userIdOf(params)));
    }

    /** ActivityQuestion: the campaign under "activity" and its answers under "result". */
    String result(Store store, Params params) {
        String id = params.get("activityId", "");
        JsonObject row = store.find("campaigns", "id", id);
        JsonObject item = new JsonObject();
        if (row != null) {
            item.add("activity", campaign(store, row, null));
            JsonArray results = new JsonArray();
            for (JsonObject answer : store.where("campaignResults", "activityId", id)) {
                results.add(answer.deepCopy());
            }
            item.add("result", results);
        }
        return Reply.item(item);
    }

    /** JoinObj: isJoin 1 when userId has joined activityId. */
    String isJoin(Store store, Params params) {
        JsonObject item = new JsonObject();
        item.addProperty("isJoin", joined(store, params.get("activityId", ""), params.get("userId", "")) ? 1 : 0);
        return Reply.item(item);
    }

    /**
     * Joins the token's user to a campaign, by activityId or through one of its answers
     * (resultId), with the platform shared to; a second join of the same campaign is refused.
     */
    String join(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String activityId = params.get("activityId", "");
        String resultId = params.get("resultId", "");
        if (!resultId.isEmpty()) {
            JsonObject answer = store.find("campaignResults", "id", resultId);
            activityId = answer == null ? "" : Store.str(answer, "activityId");
        }
        JsonObject campaign = store.find("campaigns", "id", activityId);
        if (campaign == null) {
            return Reply.error(1, "活动不存在");
        }
        if (Store.integer(campaign, "status") == 2) {
            return Reply.error(1, "活动已结束");
        }
        String userId = Store.str(user, "id");
        if (joined(store, activityId, userId)) {
            return Reply.error(1, "您已参加过该活动");
        }
        JsonObject row = new JsonObject();
        row.addProperty("activityId", activityId);
        row.addProperty("userId", userId);
        row.addProperty("resultId", resultId);
        row.addProperty("shareType", params.get("shareType", ""));
        row.addProperty("createTime", Store.now());
        store.insert("campaignJoins", row);
        return Reply.ok();
    }

    /** [Award]: the winners of activityId with their user fields, whole list. */
    String awardUsers(Store store, Params params) {
        List<JsonObject> awards = new ArrayList<JsonObject>();
        for (JsonObject winner : store.where("campaignWinners", "activityId", params.get("activityId", ""))) {
            JsonObject user = store.user(Store.str(winner, "userId"));
            JsonObject award = new JsonObject();
            award.addProperty("userId", Store.str(winner, "userId"));
            award.addProperty("nickName", Store.str(user, "nickName"));
            award.addProperty("headPic", Store.str(user, "headPic"));
            award.addProperty("sex", Store.str(user, "sex"));
            award.addProperty("userType", Store.str(user, "userType"));
            award.addProperty("awardName", Store.str(winner, "awardName"));
            awards.add(award);
        }
        return Reply.list(awards);
    }

    /** Keeps a feedback (suggestion, contact, userAgent, userId); an empty suggestion is refused. */
    String addFeedback(Store store, Params params) {
        if (params.get("suggestion", "").trim().isEmpty()) {
            return Reply.error(1, "反馈内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("suggestion", params.get("suggestion"));
        row.addProperty("contact", params.get("contact", ""));
        row.addProperty("userAgent", params.get("userAgent", ""));
        row.addProperty("userId", params.get("userId", ""));
        row.addProperty("createTime", Store.now());
        store.insert("feedback", row);
        return Reply.ok();
    }

    private static boolean joined(Store store, String activityId, String userId) {
        return userId != null && store.count("campaignJoins", "activityId", activityId, "userId", userId) > 0;
    }

    /** A campaign row with joinCount counted and isJoin for the user me (0 without one). */
    private static JsonObject campaign(Store store, JsonObject row, String me) {
        JsonObject campaign = row.deepCopy();
        String id = Store.str(row, "id");
        campaign.addProperty("joinCount", store.count("campaignJoins", "activityId", id));
        campaign.addProperty("isJoin", joined(store, id, me) ? 1 : 0);
        return campaign;
    }
}

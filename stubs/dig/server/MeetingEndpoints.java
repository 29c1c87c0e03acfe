// Part of the replacement backend: star meetings, reservations, ratings, impressions and star trends.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Star meetings, star reservations, star ratings and the older star trends. Seed meeting.json:
 * meetings {meetingId, name, cover, poster, startTimeStamp, endTimeStamp, themeId, description,
 * award, awardCount, ruleList, isOpenComment, buyTicketUrl?}, meetingJoins {meetingId, userId,
 * score, timestamp} (one row per score given), stars {starId, name, cover, themeId, createUserId,
 * timestamp}, starReservations {starId, userId, timestamp}, starRatings {starId, userId,
 * abilityScore, faceScore, impressScore, praiseScore, timestamp}, starImpressions {id, starId,
 * impress, status "1" = approved, createUserId, timestamp}, starImpressChoices {starId, userId,
 * impressId, timestamp}, starTrends {id, title, cover, location, star, summary, description,
 * ticketInfo, timeStamp}. Status, counts, scores and ranks are computed.
 */
public class MeetingEndpoints implements Area {

    /** The four score fields of a star rating. */
    private static final String[] SCORE_KEYS = {"abilityScore", "faceScore", "impressScore", "praiseScore"};

    @Override
    public String seed() {
        return "meeting.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("starMeeting_meetingList", this::meetingList);
        endpoints.put("starCollect_starReservationList", this::reservationList);
        endpoints.put("starCollect_myStarReservationList", this::myReservationList);
        endpoints.put("starCollect_starReservation", this::reserve);
        endpoints.put("starCollect_addStar", this::addStar);
        endpoints.put("starMeeting_meetingInfo", this::meetingInfo);
        endpoints.put("starMeeting_join", this::join);
        endpoints.put("starMeeting_joinUserRank", this::joinUserRank);
        endpoints.put("starMeeting_awardUserList", this::awardUserList);
        endpoints.put("starMeeting_joinRecordDetail", this::joinRecordDetail);
        endpoints.put("starComposite_starCompositeView", this::compositeView);
        endpoints.put("starComposite_addOrUpdateStarView", this::addOrUpdateStarView);
        endpoints.put("starComposite_addMyImpress", this::addMyImpress);
        endpoints.put("starComposite_createNewImpress", this::createNewImpress);
        endpoints.put("starTrend_detail", this::trendDetail);
        endpoints.put("starTrend_locations", this::trendLocations);
    }

    /** All meetings, latest start first, paged. */
    String meetingList(Store store, Params params) {
        List<JsonObject> rows = new ArrayList<JsonObject>(store.table("meetings"));
        Collections.sort(rows, Store.byInt("startTimeStamp").reversed());
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(meeting(store, row));
        }
        return Reply.list(page);
    }

    /**
     * The stars by reservation count (optionally those whose name contains starName), paged, with
     * their rank in index; totalCount is how many stars match.
     */
    String reservationList(Store store, Params params) {
        String me = params.get("curUserId");
        String name = params.get("starName", "").trim();
        List<JsonObject> stars = new ArrayList<JsonObject>();
        for (JsonObject star : ranking(store, me)) {
            if (Store.str(star, "name").contains(name)) {
                stars.add(star);
            }
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("totalCount", stars.size());
        return Reply.list(extras, Reply.page(stars, params));
    }

    /** The stars the user reserved, latest reservation first, paged. */
    String myReservationList(Store store, Params params) {
        String me = params.get("userId");
        final Map<String, JsonObject> byId = new HashMap<String, JsonObject>();
        for (JsonObject star : ranking(store, me)) {
            byId.put(Store.str(star, "starId"), star);
        }
        List<JsonObject> mine = store.where("starReservations", "userId", me);
        Collections.sort(mine, Store.byInt("timestamp").reversed());
        List<JsonObject> stars = new ArrayList<JsonObject>();
        for (JsonObject reservation : mine) {
            JsonObject star = byId.get(Store.str(reservation, "starId"));
            if (star != null) {
                stars.add(star);
            }
        }
        return Reply.list(Reply.page(stars, params));
    }

    /** Reserves a star for the token's user; a second reservation of the same star is refused. */
    String reserve(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String starId = params.get("starId");
        if (store.find("stars", "starId", starId) == null) {
            return Reply.error(1, "该明星不存在");
        }
        String me = Store.str(user, "id");
        if (store.find("starReservations", "starId", starId, "userId", me) != null) {
            return Reply.error(1, "你已经预约过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("starId", starId);
        row.addProperty("userId", me);
        row.addProperty("timestamp", Store.now());
        store.insert("starReservations", row);
        return Reply.ok();
    }

    /** Adds a star by name for the token's user; a name already listed is refused. */
    String addStar(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        String name = params.get("starName", "").trim();
        if (name.isEmpty()) {
            return Reply.error(1, "请输入明星名字");
        }
        if (store.find("stars", "name", name) != null) {
            return Reply.error(1, "该明星已存在");
        }
        String starId = store.newId();
        String cover = "seed/star/" + starId + ".png";
        store.addImage(cover);
        JsonObject row = new JsonObject();
        row.addProperty("starId", starId);
        row.addProperty("name", name);
        row.addProperty("cover", cover);
        row.addProperty("themeId", "");
        row.addProperty("createUserId", Store.str(user, "id"));
        row.addProperty("timestamp", Store.now());
        store.insert("stars", row);
        return Reply.ok();
    }

    /**
     * A meeting as MeetingDetail: its theme, the score ranking (top 10), the winners once it has
     * ended, the comment count, and for userId the score spent here and the score left.
     */
    String meetingInfo(Store store, Params params) {
        JsonObject row = store.find("meetings", "meetingId", params.get("meetingId"));
        if (row == null) {
            return Reply.error(1, "见面会不存在");
        }
        String meetingId = Store.str(row, "meetingId");
        JsonObject detail = meeting(store, row);
        detail.remove("awardCount");
        JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
        if (theme != null) {
            detail.addProperty("themeCover", Store.str(theme, "cover"));
            detail.addProperty("themeName", Store.str(theme, "name"));
            detail.addProperty("themeIntroduce", Store.str(theme, "introduce"));
            String signV = Store.str(theme, "signV");
            detail.addProperty("themeSignV", signV != null && !signV.isEmpty() ? "1" : "0");
        }
        List<JsonObject> rank = scoreRanking(store, meetingId);
        detail.add("joinUserRank", array(Reply.page(rank, 1, 10)));
        List<JsonObject> winners = winners(store, row);
        detail.add("awardUserList", array(winners));
        detail.addProperty("awardUserCount", winners.size());
        detail.addProperty("commentsCount", store.count("comments", "source", "starMeeting", "sourceId", meetingId));
        int left = Store.integer(row, "endTimeStamp") - Store.now();
        detail.addProperty("endDayCount", left <= 0 ? 0 : (left + 86399) / 86400);
        String me = params.get("userId");
        int spent = 0;
        for (JsonObject join : store.where("meetingJoins", "meetingId", meetingId, "userId", me)) {
            spent += Store.integer(join, "score");
        }
        detail.addProperty("spendScore", spent);
        detail.addProperty("surplusScore", Store.integer(store.user(me), "score"));
        return Reply.item(detail);
    }

    /**
     * The token user gives score points of their own to the meeting: only while it runs, and no
     * more than the user has.
     */
    String join(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject row = store.find("meetings", "meetingId", params.get("meetingId"));
        if (row == null) {
            return Reply.error(1, "见面会不存在");
        }
        int now = Store.now();
        if (now < Store.integer(row, "startTimeStamp")) {
            return Reply.error(1, "活动还没开始，暂时不能打分");
        }
        if (now > Store.integer(row, "endTimeStamp")) {
            return Reply.error(1, "活动已结束，不能再打分了");
        }
        int score = params.integer("score", 0);
        if (score <= 0) {
            return Reply.error(1, "请输入正确的分数");
        }
        int own = Store.integer(user, "score");
        if (score > own) {
            return Reply.error(1, "积分不足");
        }
        user.addProperty("score", String.valueOf(own - score));
        JsonObject join = new JsonObject();
        join.addProperty("meetingId", Store.str(row, "meetingId"));
        join.addProperty("userId", Store.str(user, "id"));
        join.addProperty("score", score);
        join.addProperty("timestamp", now);
        store.insert("meetingJoins", join);
        return Reply.ok();
    }

    /** The users by the score they gave the meeting, most first, paged, as ScoreUser. */
    String joinUserRank(Store store, Params params) {
        return Reply.list(Reply.page(scoreRanking(store, params.get("meetingId")), params));
    }

    /** The winners of an ended meeting (the first awardCount of the ranking), paged; none before. */
    String awardUserList(Store store, Params params) {
        JsonObject row = store.find("meetings", "meetingId", params.get("meetingId"));
        List<JsonObject> winners = row == null ? new ArrayList<JsonObject>() : winners(store, row);
        return Reply.list(Reply.page(winners, params));
    }

    /**
     * The scores userId gave the meeting as ScoreRecords: each record, the total, the rank, the
     * award once the meeting has ended and the user is among the winners, and whether curUserId
     * follows the user.
     */
    String joinRecordDetail(Store store, Params params) {
        JsonObject row = store.find("meetings", "meetingId", params.get("meetingId"));
        JsonObject user = store.user(params.get("userId"));
        if (row == null || user == null) {
            return Reply.error(1, "参数错误");
        }
        String meetingId = Store.str(row, "meetingId");
        String userId = Store.str(user, "id");
        JsonObject records = new JsonObject();
        records.addProperty("meetingId", meetingId);
        records.addProperty("meetingName", Store.str(row, "name"));
        records.addProperty("cover", Store.str(row, "cover"));
        records.addProperty("startTimeStamp", Store.integer(row, "startTimeStamp"));
        records.addProperty("endTimeStamp", Store.integer(row, "endTimeStamp"));
        records.addProperty("userId", userId);
        records.addProperty("nickName", Store.str(user, "nickName"));
        records.addProperty("headPic", Store.str(user, "headPic"));
        records.addProperty("userType", Store.str(user, "userType"));
        List<JsonObject> joins = store.where("meetingJoins", "meetingId", meetingId, "userId", userId);
        Collections.sort(joins, Store.byInt("timestamp").reversed());
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject join : joins) {
            JsonObject record = new JsonObject();
            record.addProperty("timestamp", Store.integer(join, "timestamp"));
            record.addProperty("score", Store.integer(join, "score"));
            list.add(record);
            total += Store.integer(join, "score");
        }
        records.add("records", list);
        records.addProperty("totalScore", total);
        int index = 0;
        List<JsonObject> rank = scoreRanking(store, meetingId);
        for (int i = 0; i < rank.size(); i++) {
            if (userId.equals(Store.str(rank.get(i), "userId"))) {
                index = i + 1;
            }
        }
        records.addProperty("userIndex", index);
        boolean won = false;
        for (JsonObject winner : winners(store, row)) {
            won |= userId.equals(Store.str(winner, "userId"));
        }
        records.addProperty("awardName", won ? Store.str(row, "award") : "");
        String me = params.get("curUserId");
        records.addProperty("isBeFollowed", me != null
                && store.find("userAttentions", "userId", me, "attentionUserId", userId) != null ? "1" : "0");
        return Reply.item(records);
    }

    /**
     * A star found by name as CompositeScoreDetail: its composite score (the mean of its raters'
     * averages), rater count and rank among the stars, userId's own four scores and impression,
     * and its approved impressions (with userId's own unapproved ones) by how many chose them.
     */
    String compositeView(Store store, Params params) {
        JsonObject star = store.find("stars", "name", params.get("name", "").trim());
        if (star == null) {
            return Reply.error(1, "没有找到这位明星");
        }
        String starId = Store.str(star, "starId");
        String me = params.get("userId");
        JsonObject view = new JsonObject();
        view.addProperty("id", starId);
        view.addProperty("name", Store.str(star, "name"));
        view.addProperty("cover", Store.str(star, "cover"));
        view.addProperty("compositeScore", compositeScore(store, starId));
        view.addProperty("peopleCount", store.count("starRatings", "starId", starId));
        JsonObject detail = new JsonObject();
        detail.add("starCompositeView", view);
        JsonObject mine = new JsonObject();
        JsonObject rating = store.find("starRatings", "starId", starId, "userId", me);
        float sum = 0;
        for (String key : SCORE_KEYS) {
            float score = rating == null ? 0 : Float.parseFloat(Store.str(rating, key));
            mine.addProperty(key, score);
            sum += score;
        }
        mine.addProperty("avgScore", sum / SCORE_KEYS.length);
        detail.add("starView", mine);
        JsonArray impressions = new JsonArray();
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.where("starImpressions", "starId", starId)) {
            if ("1".equals(Store.str(row, "status")) || (me != null && me.equals(Store.str(row, "createUserId")))) {
                JsonObject impress = impression(store, row);
                rows.add(impress);
            }
        }
        Collections.sort(rows, Store.byInt("agreeCount").reversed());
        for (JsonObject row : rows) {
            impressions.add(row);
        }
        detail.add("starImpressList", impressions);
        JsonObject choice = store.find("starImpressChoices", "starId", starId, "userId", me);
        JsonObject chosen = choice == null ? null : store.find("starImpressions", "id", Store.str(choice, "impressId"));
        if (chosen != null) {
            detail.add("starImpress", impression(store, chosen));
        } else {
            JsonObject none = new JsonObject();
            none.addProperty("id", "0");
            detail.add("starImpress", none);
        }
        detail.addProperty("themeId", Store.str(star, "themeId"));
        float own = compositeScore(store, starId);
        int ranking = 1;
        for (JsonObject other : store.table("stars")) {
            if (compositeScore(store, Store.str(other, "starId")) > own) {
                ranking++;
            }
        }
        detail.addProperty("ranking", ranking);
        return Reply.item(detail);
    }

    /** Saves userId's four scores (0 to 10) of the star, replacing earlier ones. */
    String addOrUpdateStarView(Store store, Params params) {
        JsonObject user = store.user(params.get("userId"));
        if (user == null) {
            return Reply.needLogin();
        }
        String starId = params.get("starId");
        if (store.find("stars", "starId", starId) == null) {
            return Reply.error(1, "该明星不存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("starId", starId);
        row.addProperty("userId", Store.str(user, "id"));
        boolean any = false;
        for (String key : SCORE_KEYS) {
            float score;
            try {
                score = Float.parseFloat(params.get(key, "0"));
            } catch (NumberFormatException e) {
                score = -1;
            }
            if (score < 0 || score > 10) {
                return Reply.error(1, "评分须在0到10分之间");
            }
            any |= score > 0;
            row.addProperty(key, score);
        }
        if (!any) {
            return Reply.error(1, "请先评分");
        }
        row.addProperty("timestamp", Store.now());
        store.remove("starRatings", "starId", starId, "userId", Store.str(user, "id"));
        store.insert("starRatings", row);
        return Reply.ok();
    }

    /** userId chooses an approved impression of the star; one choice per star. */
    String addMyImpress(Store store, Params params) {
        JsonObject user = store.user(params.get("userId"));
        if (user == null) {
            return Reply.needLogin();
        }
        String starId = params.get("starId");
        JsonObject impress = store.find("starImpressions", "id", params.get("impressId"), "starId", starId, "status", "1");
        if (impress == null) {
            return Reply.error(1, "该印象不存在");
        }
        String me = Store.str(user, "id");
        if (store.find("starImpressChoices", "starId", starId, "userId", me) != null) {
            return Reply.error(1, "你已经添加过印象了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("starId", starId);
        row.addProperty("userId", me);
        row.addProperty("impressId", Store.str(impress, "id"));
        row.addProperty("timestamp", Store.now());
        store.insert("starImpressChoices", row);
        return Reply.ok();
    }

    /** userId proposes a new impression of the star (at most 10 characters); it awaits approval. */
    String createNewImpress(Store store, Params params) {
        JsonObject user = store.user(params.get("userId"));
        if (user == null) {
            return Reply.needLogin();
        }
        String starId = params.get("starId");
        String text = params.get("impress", "").trim();
        if (store.find("stars", "starId", starId) == null) {
            return Reply.error(1, "该明星不存在");
        }
        if (text.isEmpty() || text.length() > 10) {
            return Reply.error(1, "印象须为1到10个字");
        }
        if (store.find("starImpressions", "starId", starId, "impress", text) != null) {
            return Reply.error(1, "该印象已存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", store.newId());
        row.addProperty("starId", starId);
        row.addProperty("impress", text);
        row.addProperty("status", "0");
        row.addProperty("createUserId", Store.str(user, "id"));
        row.addProperty("timestamp", Store.now());
        store.insert("starImpressions", row);
        return Reply.ok();
    }

    /** A star trend as StarTrendsDetail, with the server's time. */
    String trendDetail(Store store, Params params) {
        JsonObject row = store.find("starTrends", "id", params.get("id"));
        if (row == null) {
            return Reply.error(1, "动态不存在");
        }
        JsonObject detail = row.deepCopy();
        detail.remove("summary");
        detail.addProperty("currentTime", Store.now());
        detail.add("videos", new JsonArray());
        detail.add("articles", new JsonArray());
        return Reply.item(detail);
    }

    /**
     * Star trends at the place keyWords names (its place within keyWords, or keyWords within its
     * place or title; all without), soonest first, paged.
     */
    String trendLocations(Store store, Params params) {
        String keyword = params.get("keyWords", "");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("starTrends")) {
            String location = Store.str(row, "location");
            if (keyword.contains(location) || location.contains(keyword) || Store.str(row, "title").contains(keyword)) {
                JsonObject trend = row.deepCopy();
                trend.remove("description");
                trend.remove("ticketInfo");
                rows.add(trend);
            }
        }
        Collections.sort(rows, Store.byInt("timeStamp"));
        return Reply.list(Reply.page(rows, params));
    }

    // ---- views

    /**
     * The users who gave the meeting score, as ScoreUser with their total, most first (the
     * earlier first score first on a tie).
     */
    static List<JsonObject> scoreRanking(Store store, String meetingId) {
        final Map<String, JsonObject> byUser = new HashMap<String, JsonObject>();
        final Map<String, Integer> first = new HashMap<String, Integer>();
        List<JsonObject> joins = store.where("meetingJoins", "meetingId", meetingId);
        Collections.sort(joins, Store.byInt("timestamp"));
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonObject join : joins) {
            String userId = Store.str(join, "userId");
            JsonObject user = byUser.get(userId);
            if (user == null) {
                JsonObject row = store.user(userId);
                user = new JsonObject();
                user.addProperty("userId", userId);
                user.addProperty("nickName", Store.str(row, "nickName"));
                user.addProperty("headPic", Store.str(row, "headPic"));
                user.addProperty("userType", Store.str(row, "userType"));
                user.addProperty("score", 0);
                byUser.put(userId, user);
                first.put(userId, users.size());
                users.add(user);
            }
            user.addProperty("score", Store.integer(user, "score") + Store.integer(join, "score"));
        }
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byScore = Integer.compare(Store.integer(b, "score"), Store.integer(a, "score"));
                return byScore != 0 ? byScore : Integer.compare(first.get(Store.str(a, "userId")), first.get(Store.str(b, "userId")));
            }
        });
        return users;
    }

    /** The first awardCount of an ended meeting's ranking; empty while it has not ended. */
    static List<JsonObject> winners(Store store, JsonObject meeting) {
        if (Store.now() <= Store.integer(meeting, "endTimeStamp")) {
            return new ArrayList<JsonObject>();
        }
        return Reply.page(scoreRanking(store, Store.str(meeting, "meetingId")), 1, Store.integer(meeting, "awardCount"));
    }

    /** The mean over the star's raters of each rater's average of the categories they scored. */
    static float compositeScore(Store store, String starId) {
        List<JsonObject> ratings = store.where("starRatings", "starId", starId);
        float total = 0;
        for (JsonObject rating : ratings) {
            float sum = 0;
            int scored = 0;
            for (String key : SCORE_KEYS) {
                float score = Float.parseFloat(Store.str(rating, key));
                if (score > 0) {
                    sum += score;
                    scored++;
                }
            }
            total += scored == 0 ? 0 : sum / scored;
        }
        return ratings.isEmpty() ? 0 : Math.round(total / ratings.size() * 10) / 10f;
    }

    /** An impression row as StarImpress, agreeCount counting the users who chose it. */
    private static JsonObject impression(Store store, JsonObject row) {
        JsonObject impress = new JsonObject();
        impress.addProperty("id", Store.str(row, "id"));
        impress.addProperty("starId", Store.str(row, "starId"));
        impress.addProperty("impress", Store.str(row, "impress"));
        impress.addProperty("status", Store.str(row, "status"));
        impress.addProperty("agreeCount", store.count("starImpressChoices", "impressId", Store.str(row, "id")));
        return impress;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    /** A meeting row as the app's Meeting: joinUserCount counted, status "0" to come, "1" running, "2" ended. */
    public static JsonObject meeting(Store store, JsonObject row) {
        JsonObject meeting = row.deepCopy();
        Set<String> users = new HashSet<String>();
        for (JsonObject join : store.where("meetingJoins", "meetingId", Store.str(row, "meetingId"))) {
            users.add(Store.str(join, "userId"));
        }
        meeting.addProperty("joinUserCount", users.size());
        int now = Store.now();
        meeting.addProperty("status", now < Store.integer(row, "startTimeStamp") ? "0"
                : now <= Store.integer(row, "endTimeStamp") ? "1" : "2");
        return meeting;
    }

    /**
     * Every star as the app's MeetingReservation, most reserved first (earlier added first on a
     * tie), index = rank from 1, isReservation "1" when me reserved it (me may be null).
     */
    static List<JsonObject> ranking(Store store, String me) {
        List<JsonObject> stars = new ArrayList<JsonObject>();
        for (JsonObject row : store.table("stars")) {
            String starId = Store.str(row, "starId");
            JsonObject star = new JsonObject();
            star.addProperty("starId", starId);
            star.addProperty("name", Store.str(row, "name"));
            star.addProperty("cover", Store.str(row, "cover"));
            star.addProperty("themeId", Store.str(row, "themeId"));
            star.addProperty("reservationCount", store.count("starReservations", "starId", starId));
            star.addProperty("isReservation", me != null
                    && store.find("starReservations", "starId", starId, "userId", me) != null ? "1" : "0");
            star.addProperty("timestamp", Store.integer(row, "timestamp"));
            stars.add(star);
        }
        Collections.sort(stars, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int byCount = Integer.compare(Store.integer(b, "reservationCount"), Store.integer(a, "reservationCount"));
                return byCount != 0 ? byCount : Integer.compare(Store.integer(a, "timestamp"), Store.integer(b, "timestamp"));
            }
        });
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).remove("timestamp");
            stars.get(i).addProperty("index", i + 1);
        }
        return stars;
    }
}

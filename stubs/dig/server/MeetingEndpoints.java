package dig.server;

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
 * Star meetings and star reservations. Seed meeting.json: meetings {meetingId, name, cover,
 * startTimeStamp, endTimeStamp, themeId, description}, meetingJoins {meetingId, userId, score,
 * timestamp}, stars {starId, name, cover, themeId, createUserId, timestamp}, starReservations
 * {starId, userId, timestamp}. Status, join and reservation counts and ranks are computed.
 */
public class MeetingEndpoints implements Area {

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

    // ---- views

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

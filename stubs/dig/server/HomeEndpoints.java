// Part of the replacement backend: the splash and home chain: settings, ads, hot activities, discover menu.
package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The splash and home chain: base URLs and settings, the update check, ads by position, hot
 * activities, the discover menu texts, the server time and the statistics events. Seed home.json:
 * homeData (one row), versions, ads, hotActivities, discoverMenu (one row).
 */
public class HomeEndpoints implements Area {

    @Override
    public String seed() {
        return "home.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("category_list", this::homeData);
        endpoints.put("apkUpdate_update", this::update);
        endpoints.put("ad_list", this::ads);
        endpoints.put("hot_activityList", this::activities);
        endpoints.put("config_discoverMenuDesc", this::discoverMenu);
        endpoints.put("config_getSysTimeStamp", this::sysTime);
        endpoints.put("stat_add", this::stat);
    }

    /** HomeData: the base URLs of relative media paths, the start image and the score settings. */
    String homeData(Store store, Params params) {
        return Reply.item(first(store, "homeData"));
    }

    /** The version with the highest versionCode. */
    String update(Store store, Params params) {
        JsonObject latest = null;
        for (JsonObject row : store.table("versions")) {
            if (latest == null || Store.integer(row, "versionCode") > Store.integer(latest, "versionCode")) {
                latest = row;
            }
        }
        return Reply.item(latest == null ? new JsonObject() : latest.deepCopy());
    }

    /** Ads of one position ("home", "discover", "detail"), all ads without one. */
    String ads(Store store, Params params) {
        List<JsonObject> rows = params.has("position")
                ? store.where("ads", "position", params.get("position")) : store.table("ads");
        return Reply.list(copies(rows));
    }

    /** The hot activities, shown as adverts. */
    String activities(Store store, Params params) {
        return Reply.list(copies(store.table("hotActivities")));
    }

    /** DiscoverDesc: the subtitles of the discover menu. */
    String discoverMenu(Store store, Params params) {
        return Reply.item(first(store, "discoverMenu"));
    }

    /** SystemDate: now in Unix seconds. */
    String sysTime(Store store, Params params) {
        JsonObject item = new JsonObject();
        item.addProperty("sysTimeStamp", Store.now());
        return Reply.item(item);
    }

    /**
     * Keeps one statistics event (table stats: the request's fields and timestamp); an operation
     * is required.
     */
    String stat(Store store, Params params) {
        if (!params.has("operation")) {
            return Reply.error(1, "缺少统计项");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"clientId", "version", "os", "channelId", "userId", "operation",
                "param1", "param2", "sparam1", "sparam2"}) {
            if (params.has(key)) {
                row.addProperty(key, params.get(key));
            }
        }
        row.addProperty("timestamp", Store.now());
        store.insert("stats", row);
        return Reply.ok();
    }

    private static JsonObject first(Store store, String table) {
        List<JsonObject> rows = store.table(table);
        return rows.isEmpty() ? new JsonObject() : rows.get(0).deepCopy();
    }

    static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> copies = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            copies.add(row.deepCopy());
        }
        return copies;
    }
}

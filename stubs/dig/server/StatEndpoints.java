package dig.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The statistics the app reports: stat_add keeps one row per event in "stats" (operation, its
 * params, the client and the user), stat_share one row per share a signed-in user sent in
 * "shareStats". No seed.
 */
public class StatEndpoints implements Area {

    private static final String[] STAT_FIELDS = {"clientId", "version", "os", "channelId", "userId",
            "operation", "param1", "param2", "sparam1", "sparam2"};

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("stat_add", this::add);
        endpoints.put("stat_share", this::share);
    }

    /** Keeps the event; an event without an operation is refused. */
    String add(Store store, Params params) {
        if (!params.has("operation")) {
            return Reply.error(1, "缺少统计类型");
        }
        JsonObject row = new JsonObject();
        for (String field : STAT_FIELDS) {
            if (params.has(field)) {
                row.addProperty(field, params.get(field));
            }
        }
        row.addProperty("createTime", Store.now());
        store.insert("stats", row);
        return Reply.ok();
    }

    /** Counts a share of the token's user. */
    String share(Store store, Params params) {
        JsonObject user = store.userOf(params);
        if (user == null) {
            return Reply.needLogin();
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", Store.str(user, "id"));
        row.addProperty("createTime", Store.now());
        store.insert("shareStats", row);
        return Reply.ok();
    }
}

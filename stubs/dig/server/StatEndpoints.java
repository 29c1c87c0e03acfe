// Part of the replacement backend: the shares a signed-in user sent.
package dig.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The shares a signed-in user sent (stat_share), one row each in "shareStats"; the other events
 * (stat_add) are kept by HomeEndpoints. No seed.
 */
public class StatEndpoints implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("stat_share", this::share);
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

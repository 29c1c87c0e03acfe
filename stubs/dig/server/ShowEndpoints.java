package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Performances. Seed show.json: showAreas {areaId, areaName}, shows (PerformObj fields with
 * areaId and themeId). payUserCount counts showOrders {showId, userId} rows, commentsCount the
 * comments with source "show".
 */
public class ShowEndpoints implements Area {

    @Override
    public String seed() {
        return "show.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("show_areaList", this::areaList);
        endpoints.put("show_list", this::showList);
    }

    /** All areas. */
    String areaList(Store store, Params params) {
        return Reply.list(HomeEndpoints.copies(store.table("showAreas")));
    }

    /** The shows of one area (all without areaId or with 0, no area chosen yet), soonest first, paged. */
    String showList(Store store, Params params) {
        List<JsonObject> rows = params.integer("areaId", 0) != 0
                ? store.where("shows", "areaId", params.get("areaId")) : new ArrayList<JsonObject>(store.table("shows"));
        Collections.sort(rows, Store.byInt("showTime"));
        String me = store.userIdOf(params);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(rows, params)) {
            page.add(show(store, row, me));
        }
        return Reply.list(page);
    }

    /** A show row as the app's PerformObj: areaName and themeInfo joined, buyers and comments counted. */
    public static JsonObject show(Store store, JsonObject row, String me) {
        JsonObject show = row.deepCopy();
        String showId = Store.str(row, "showId");
        show.addProperty("areaName", Store.str(store.find("showAreas", "areaId", Store.str(row, "areaId")), "areaName"));
        JsonObject theme = store.find("themes", "themeId", Store.str(row, "themeId"));
        if (theme != null) {
            show.add("themeInfo", SocialEndpoints.theme(store, theme, me));
        }
        show.addProperty("payUserCount", store.count("showOrders", "showId", showId));
        show.addProperty("commentsCount", store.count("comments", "source", "show", "sourceId", showId));
        return show;
    }
}

package dig.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The score mall. Seed mall.json: goods (MallGoods fields with stock instead of count),
 * mallOrders {oId, goodsId, userId, count, timestamp}; a goods' count is its stock less the
 * ordered count.
 */
public class MallEndpoints implements Area {

    @Override
    public String seed() {
        return "mall.json";
    }

    @Override
    public void register(Map<String, Endpoint> endpoints) {
        endpoints.put("mall_goodsList", this::goodsList);
    }

    /** The goods in seed order, paged (the app asks for one page of Integer.MAX_VALUE). */
    String goodsList(Store store, Params params) {
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject row : Reply.page(store.table("goods"), params)) {
            page.add(goods(store, row));
        }
        return Reply.list(page);
    }

    /** A goods row as the app's MallGoods: count = stock less what was ordered. */
    public static JsonObject goods(Store store, JsonObject row) {
        JsonObject goods = row.deepCopy();
        int ordered = 0;
        for (JsonObject order : store.where("mallOrders", "goodsId", Store.str(row, "gId"))) {
            ordered += Math.max(1, Store.integer(order, "count"));
        }
        goods.remove("stock");
        goods.addProperty("count", Math.max(0, Store.integer(row, "stock") - ordered));
        return goods;
    }
}

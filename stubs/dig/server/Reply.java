// Part of the replacement backend: the reply envelope, list and item bodies, and paging.
package dig.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the reply bodies the app's loaders read (endpoints.md §1.3): the envelope
 * {"code":0,"msg":""}, list replies with scalar extras and the array last, item replies with the
 * fields at the top level, and the page a request asks for.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    /** A new envelope {"code":code,"msg":msg}. */
    public static JsonObject envelope(int code, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg == null ? "" : msg);
        return body;
    }

    /** {"code":0,"msg":""}. */
    public static String ok() {
        return GSON.toJson(envelope(0, ""));
    }

    /** The envelope with the given fields at the top level (flat replies such as postId or path). */
    public static String ok(JsonObject fields) {
        JsonObject body = envelope(0, "");
        copyInto(body, fields);
        return GSON.toJson(body);
    }

    /** {"code":code,"msg":msg}; code 2 makes the app log out, 1 toasts msg. */
    public static String error(int code, String msg) {
        return GSON.toJson(envelope(code, msg));
    }

    /** Code 2 (login expired): the answer for a missing or unknown token where one is needed. */
    public static String needLogin() {
        return error(2, "登录已过期，请重新登录");
    }

    /** An ItemLoader reply: the envelope with the item's fields at the top level. */
    public static String item(JsonObject item) {
        return ok(item);
    }

    /** A ModelLoader reply whose model sits under key, e.g. "map" or "user". */
    public static String model(String key, JsonObject model) {
        JsonObject body = envelope(0, "");
        body.add(key, model);
        return GSON.toJson(body);
    }

    /** A PagedLoader reply: {"code":0,"msg":"","list":[...]}. */
    public static String list(List<JsonObject> items) {
        return list(null, items);
    }

    /**
     * A PagedLoader reply with scalar extras before the list: the app cuts the text from the first
     * '[' to the last ']', so extras must be scalars without brackets and the list comes last.
     */
    public static String list(JsonObject extras, List<JsonObject> items) {
        JsonObject body = envelope(0, "");
        if (extras != null) {
            for (Map.Entry<String, JsonElement> e : extras.entrySet()) {
                if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().matches(".*[\\[\\]].*")) {
                    throw new IllegalArgumentException("list extra must be a scalar without brackets: " + e.getKey());
                }
                body.add(e.getKey(), e.getValue());
            }
        }
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        body.add("list", array);
        return GSON.toJson(body);
    }

    /**
     * The page a request asks for: curPage is 1-based (1 when absent), pageSize 0 or absent gives
     * the whole list.
     */
    public static <T> List<T> page(List<T> all, Params params) {
        int pageSize = params.integer("pageSize", 0);
        if (pageSize <= 0) {
            return new ArrayList<T>(all);
        }
        return page(all, params.integer("curPage", 1), pageSize);
    }

    /** Page curPage (1-based) of pageSize items; empty past the end. */
    public static <T> List<T> page(List<T> all, int curPage, int pageSize) {
        long from = (long) (Math.max(curPage, 1) - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        long to = Math.min(all.size(), from + pageSize);
        return new ArrayList<T>(all.subList((int) from, (int) to));
    }

    private static void copyInto(JsonObject target, JsonObject fields) {
        if (fields != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                target.add(e.getKey(), e.getValue());
            }
        }
    }
}

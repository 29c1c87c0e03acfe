// Part of the replacement backend: the in-memory tables seeded from seed/*.json, uploaded files and tokens.
package dig.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The replacement server's in-memory data: tables of JSON rows seeded from dig/server/seed/*.json
 * (users.json, then each area's file), uploaded files, the image paths it can serve, ids, and the
 * users' tokens. Every endpoint reads and writes it under the store's lock.
 */
public final class Store {

    /** Ids made by newId() start above this; seed ids stay below it. */
    static final long FIRST_ID = 100000;

    /** A seed string "@now", "@now+3600" or "@now-86400" becomes that time in Unix seconds. */
    private static final Pattern NOW = Pattern.compile("@now([+-]\\d+)?");

    private static Store instance;

    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Set<String> images = new HashSet<String>();
    private long lastId;

    private Store() {
    }

    /** The store of this class loader, seeded on first use. */
    public static synchronized Store get() {
        if (instance == null) {
            instance = new Store();
            instance.reset();
        }
        return instance;
    }

    /** Drops all tables, files, tokens and ids and loads the seed files again. */
    public synchronized void reset() {
        tables.clear();
        files.clear();
        images.clear();
        lastId = FIRST_ID;
        load("users.json");
        for (Area area : ReplacementServer.AREAS) {
            if (area.seed() != null) {
                load(area.seed());
            }
        }
    }

    private void load(String name) {
        InputStream in = Store.class.getResourceAsStream("seed/" + name);
        if (in == null) {
            throw new IllegalStateException("seed file missing from the class path: dig/server/seed/" + name);
        }
        try {
            Reader reader = new InputStreamReader(in, Charset.forName("UTF-8"));
            JsonObject seed = JsonParser.parseReader(reader).getAsJsonObject();
            reader.close();
            int now = now();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> table = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    table.add(resolve(row, now).getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed file unreadable: " + name, e);
        }
    }

    /** Turns "@now±N" strings into Unix seconds and remembers image paths, in the whole tree. */
    private JsonElement resolve(JsonElement element, int now) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                e.setValue(resolve(e.getValue(), now));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i), now));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            Matcher m = NOW.matcher(value);
            if (m.matches()) {
                return new JsonPrimitive(now + (m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))));
            }
            if (isImagePath(value)) {
                images.add(value);
            }
        }
        return element;
    }

    static boolean isImagePath(String value) {
        String lower = value.toLowerCase();
        return !lower.contains("://") && (lower.endsWith(".png") || lower.endsWith(".jpg")
                || lower.endsWith(".jpeg") || lower.endsWith(".gif"));
    }

    /** Now in Unix seconds, the unit of every int time the app reads. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A new id, unique in this store until the next reset. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    // ---- tables

    /** The live rows of a table; an unknown table starts empty. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<JsonObject>();
            tables.put(name, table);
        }
        return table;
    }

    /** Rows whose fields equal the given key/value pairs (compared as strings), in table order. */
    public synchronized List<JsonObject> where(String name, String... keyValues) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : table(name)) {
            if (matches(row, keyValues)) {
                result.add(row);
            }
        }
        return result;
    }

    /** The first row matching the key/value pairs, or null. */
    public synchronized JsonObject find(String name, String... keyValues) {
        for (JsonObject row : table(name)) {
            if (matches(row, keyValues)) {
                return row;
            }
        }
        return null;
    }

    /** How many rows match the key/value pairs. */
    public synchronized int count(String name, String... keyValues) {
        return where(name, keyValues).size();
    }

    /** Appends a row and returns it. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        table(name).add(row);
        return row;
    }

    /** Removes the rows matching the key/value pairs and returns how many went. */
    public synchronized int remove(String name, String... keyValues) {
        List<JsonObject> gone = where(name, keyValues);
        table(name).removeAll(gone);
        return gone.size();
    }

    private static boolean matches(JsonObject row, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String value = str(row, keyValues[i]);
            if (value == null || !value.equals(keyValues[i + 1])) {
                return false;
            }
        }
        return true;
    }

    // ---- row fields

    /** A field as a string (numbers too), or null when absent or null. */
    public static String str(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** A field as an int, 0 when absent or no number. */
    public static int integer(JsonObject row, String key) {
        try {
            String value = str(row, key);
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Orders rows by an int field, smallest first; use reversed() for newest or biggest first. */
    public static Comparator<JsonObject> byInt(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.compare(integer(a, key), integer(b, key));
            }
        };
    }

    // ---- users and tokens

    /** The user row with this id, or null. */
    public synchronized JsonObject user(String id) {
        return id == null ? null : find("users", "id", id);
    }

    /** Makes a new token for the user (table "tokens": token, userId, createTime) and returns it. */
    public synchronized String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject row = new JsonObject();
        row.addProperty("token", token);
        row.addProperty("userId", userId);
        row.addProperty("createTime", now());
        insert("tokens", row);
        return token;
    }

    /** The user a token belongs to, or null for an unknown token. */
    public synchronized JsonObject userByToken(String token) {
        JsonObject row = token == null ? null : find("tokens", "token", token);
        return row == null ? null : user(str(row, "userId"));
    }

    /**
     * The user who asks: by the token when one is sent (an unknown token gives null), else by the
     * first of curUserId, currentUserId, userId the app sent (the app sends only an id on many
     * endpoints). Endpoints where userId names another user read curUserId themselves.
     */
    public synchronized JsonObject userOf(Params params) {
        if (params.has("token")) {
            return userByToken(params.get("token"));
        }
        for (String key : new String[]{"curUserId", "currentUserId", "userId"}) {
            if (params.has(key)) {
                return user(params.get(key));
            }
        }
        return null;
    }

    /** The id of userOf(params), or null. */
    public synchronized String userIdOf(Params params) {
        return str(userOf(params), "id");
    }

    // ---- files and images

    /** Keeps uploaded bytes under a path (no leading '/'); a GET of that path answers them. */
    public synchronized void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** Uploaded bytes of a path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** Marks a path as an image the server draws (a solid colour) when asked for it. */
    public synchronized void addImage(String path) {
        images.add(path);
    }

    /** True for a seeded or added image path. */
    public synchronized boolean knowsImage(String path) {
        return images.contains(path);
    }
}

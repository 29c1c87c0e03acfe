// Part of the replacement backend: the parameters and uploaded files of one request.
package dig.server;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one request, merged from the query string, an urlencoded body and the text
 * parts of a multipart body; file parts of a multipart body are kept in files.
 */
public class Params extends HashMap<String, String> {

    /** Multipart file parts by field name. */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** File names of the multipart file parts by field name. */
    public final Map<String, String> fileNames = new HashMap<String, String>();

    /** True when the value is present and not empty. */
    public boolean has(String key) {
        String value = get(key);
        return value != null && value.length() > 0;
    }

    /** The value, or def when it is absent or empty. */
    public String get(String key, String def) {
        return has(key) ? get(key) : def;
    }

    /** The value as an int, or def when it is absent or no number. */
    public int integer(String key, int def) {
        try {
            return has(key) ? Integer.parseInt(get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value as a long, or def when it is absent or no number. */
    public long number(String key, long def) {
        try {
            return has(key) ? Long.parseLong(get(key).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

// Replacement for the afinal-style AjaxParams: request params sent as a urlencoded form.
package c.a.a.e;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String pairs in the order first put, encoded as an application/x-www-form-urlencoded query.
 */
public class b_2 {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    /**
     * Puts a pair; a later put of the same key replaces the value in place. A null key or value
     * is not sent.
     */
    public void a(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    /**
     * The same as a(String, String).
     */
    public void put(String key, String value) {
        a(key, value);
    }

    /**
     * The UTF-8 encoded query, e.g. "a=1&b=x+y"; empty when nothing was put.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

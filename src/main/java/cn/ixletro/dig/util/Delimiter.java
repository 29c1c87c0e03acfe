package cn.ixletro.dig.util;

import java.util.regex.Pattern;

/**
 * Separators of the server's compound strings, and the form of links that get a link icon.
 */
public class Delimiter {

    private static final Pattern WEB_LINK = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * Splits the parts of a show's tag and price strings, e.g. "正在售票|纸质票" and "180-680".
     */
    public static String getSplitRegex() {
        return "[|\\-]";
    }

    /**
     * Splits push tags, which are joined with commas.
     */
    public static String getSeparator() {
        return ",";
    }

    /**
     * True for an http or https address; a null url gives false.
     */
    public static boolean matches(String url) {
        return url != null && WEB_LINK.matcher(url).matches();
    }
}

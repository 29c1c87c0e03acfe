/*
 * Static helpers for parsing and rounding numbers, formatting counts and file names, building
 * request URLs, encoding and hashing strings, reading asset text and stepping the music volume.
 * The parsers catch every exception, log it and fall back to a default. The rounding helpers
 * format with a US-locale DecimalFormat and parse the text back, so the decimal separator is
 * always a period. String resources and assets come from JoyApp.getInstance(), and URL bases come
 * from AppSettings.
 */
package cn.ixletro.dig.util;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.ixletro.dig.R;
import cn.ixletro.dig.data.AppSettings;
import cn.ixletro.dig.ui.JoyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class FormatUtils {

    public static float roundOneDecimal(float value) {
        // Rounds to one decimal through text: 3.14159f formats as "3.1" and parses back to 3.1f.
        // Values below 1 format without a leading zero, such as ".5", which Float.parseFloat still
        // accepts. DecimalFormat rounds half-even by default.
        return parseFloatOr(new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(value), 0.0f);
    }

    /**
     * 解析字符串为float数，如果失败返回给定的值
     */
    public static float parseFloatOr(String str, float defaultValue) {
        float result = defaultValue;
        if (str != null) {
            try {
                result = Float.parseFloat(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解析字符串为整数，如果失败返回-1
     */
    public static int parseIntOr(String str) {
        // -1 is also a legal parsed value, so callers can't tell "-1" apart from a failed parse.
        int result = -1;
        if (str != null) {
            try {
                result = Integer.parseInt(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 计算字符串显示的宽度，ASCII字符计1，其余字符计2
     */
    public static int countDisplayWidth(String str, boolean isTrim) {
        // When isTrim is set, all whitespace is stripped before counting, and null or empty input
        // gives 0. Each UTF-16 char is counted separately, so "ab中" gives 1 + 1 + 2 = 4. A
        // character outside the Basic Multilingual Plane is stored as two chars and counts 4.
        int result = 0;
        if (!TextUtils.isEmpty(str)) {
            if (isTrim) {
                str = str.replaceAll("\\s*", "");
            }
            int size = str.length();
            for (int i = 0; i < size; i++) {
                if (str.charAt(i) < '\u0080') {
                    result += 1;
                } else {
                    result += 2;
                }
            }
        }
        return result;
    }

    /**
     * 获取程序的名称
     */
    public static String getDefaultString() {
        return JoyApp.getInstance().getString(R.string.app_name);
    }

    public static String formatWhole(double v) {
        // Formats with no decimals, using the default locale and half-even rounding: 2.5 gives "2"
        // and 3.5 gives "4".
        return new DecimalFormat("#").format(v);
    }

    /**
     * Negative counts show as 0, and counts up to 9999 are shown in full. Larger counts are
     * truncated to whole thousands: 12345 gives "12k" and 999999 gives "999k". From 1,000,000 on,
     * the result is "999k+".
     */
    public static String formatCount(int count) {
        if (count < 0) {
            count = 0;
        }
        if (count <= 9999) {
            return "" + count;
        } else {
            int num = count / 1000;
            return num > 999 ? "999k+" : (num + "k");
        }
    }

    /**
     * 处理音量键的事件并调整系统的音量
     */
    public static boolean handleVolumeKey(Context context, int keyCode) {
        // Returns true only for the two volume keys, after moving the music stream one step, so a
        // key handler can report the event as consumed. Other keys leave the volume alone and
        // return false.
        boolean changed = false;
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            adjustStreamVolume(context, -1);
            changed = true;
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            adjustStreamVolume(context, 1);
            changed = true;
        }
        return changed;
    }

    /**
     * 对double类型的数字格式化，保留2位小数
     */
    public static double roundTwoDecimals(double value) {
        // Rounds the same way as roundOneDecimal: 1.234 becomes "1.23" and then 1.23. A parse
        // failure falls back to 0.0 through parseDouble.
        return parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(value));
    }

    public static float roundTwoDecimals(float value) {
        return parseFloatOr(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(value), 0.0f);
    }

    /**
     * 解析字符串为浮点数，如果失败返回-1
     */
    public static float parseFloatDefault(String str) {
        return parseFloatOr(str, -1);
    }

    /**
     * 获取程序名称去掉末尾5个字符后的字符串
     */
    public static String getAppNameTrimmed() {
        // substring throws StringIndexOutOfBoundsException when the app name is shorter than 5
        // characters.
        String nameTail5 = getDefaultString();

        return nameTail5.substring(0, nameTail5.length() - 5);
    }

    /**
     * Draws count characters uniformly from lowercase letters and digits with java.util.Random. A
     * count of zero or less gives an empty string.
     */
    public static String randomAlphanumeric(int count) {
        String src = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random rnd = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < count; i++) {
            sb.append(src.charAt(rnd.nextInt(src.length())));
        }
        return sb.toString();
    }

    /**
     * Adds offset to the current music-stream volume and sets the result, showing the system
     * volume UI and playing the feedback sound. An offset of zero does nothing.
     */
    private static void adjustStreamVolume(Context context, int offset) {
        if (0 != offset) {
            AudioManager mAudioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            int volValue = mAudioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            volValue += offset;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    volValue, AudioManager.FLAG_PLAY_SOUND
                            | AudioManager.FLAG_SHOW_UI);
        }
    }

    /** string to double */
    public static double parseDouble(String str) {
        // Returns 0.0 for null or unparsable input, so a parsed zero and a failure look the same.
        double result = 0.0d;
        if (str != null) {
            try {
                result = Double.parseDouble(str.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Non-positive values return "0". Other values are rounded to two decimals, and the ".0" that
     * Float.toString leaves on whole numbers is dropped. For example, 2.999f rounds to 3.0 and
     * gives "3", while 3.25f stays "3.25".
     */
    public static String formatTrimmedFloat(float value) {
        if (value <= 0) {
            return "0";
        }
        String ret = String.valueOf(roundTwoDecimals(value));
        if (ret.endsWith(".0")) {
            ret = ret.substring(0, ret.indexOf(".0"));
        } else if (ret.endsWith(".00")) {
            ret = ret.substring(0, ret.indexOf(".00"));
        }
        return ret;
    }

    public static String floatToTrimmedString(float value) {
        String ret = "" + value;
        // Drops a trailing ".0", e.g. 3.0f gives "3".
        if (ret.endsWith(".0")) {
            ret = ret.substring(0, ret.indexOf(".0"));
        }
        return ret;
    }

    /**
     * Null becomes the empty string. Otherwise the string is form-encoded as UTF-8, so a space
     * becomes "+".
     */
    public static String urlEncode(String str) {
        if (str == null) {
            str = "";
        } else {
            try {
                str = URLEncoder.encode(str, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public static String withBaseUrl(String url) {
        if (url != null && !url.contains("http://") && !url.contains("https://")) {
            String base = AppSettings.getBaseUrl();
            if (base != null) {
                url = base + url;
            }
        }
        return url;
    }

    /**
     * Same rules as withBaseUrl, using the CDN base.
     */
    public static String withCdnUrl(String url) {
        if (url != null && !url.contains("http://") && !url.contains("https://")) {
            String base = AppSettings.getCdnUrl();
            if (base != null) {
                url = base + url;
            }
        }
        return url;
    }

    /**
     * Same rules as withBaseUrl, using the API base.
     */
    public static String withApiUrl(String path) {
        if (path != null && !path.contains("http://") && !path.contains("https://")) {
            String base = AppSettings.getApiUrl();
            if (base != null) {
                path = base + path;
            }
        }
        return path;
    }

    /**
     * Returns the text after the last '/', so "a/b/c.png" gives "c.png". Without a slash, or with
     * the slash last as in "a/b/", the input comes back unchanged, including null.
     */
    public static String getFileName(String fullname) {
        String result = fullname;
        if (fullname != null) {
            final int startIndex = fullname.lastIndexOf("/");
            if (startIndex != -1 && startIndex + 1 < fullname.length()) {
                result = fullname.substring(startIndex + 1);
            }
        }
        return result;
    }

    /**
     * Returns the lowercase hex MD5 of the string's platform-charset bytes. Null comes back as
     * null, and a hashing failure returns str unchanged.
     */
    public static String hashMd5(String str) {
        String md5Result = str;
        if (str != null) {
            try {
                md5Result = Md5Util.md5(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return md5Result;
    }

    /**
     * Reads a whole asset in 4 KB chunks and decodes it with the platform default charset. An
     * empty name, or any failure to open or read, returns "".
     */
    public static String readAssetText(String fileName) {
        String result = "";
        if (!TextUtils.isEmpty(fileName)) {
            try {
                InputStream is = JoyApp.getInstance().getAssets()
                        .open(fileName);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = is.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                is.close();
                result = new String(out.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}

package cn.ixletro.dig.util;

import android.util.Base64;

/**
 * Standard Base64 without line breaks.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

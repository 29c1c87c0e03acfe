package cn.ixletro.dig.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * Hash string to md5 hex string.
     */
    public static String md5(String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Uses the platform default charset for the string's bytes.
        return md5WithCharset(content, null);
    }

    /**
     * input: content for md5, charset the charset of string content is encoded which defaults to the platform charset returns: result of md5
     */
    public static String md5WithCharset(String content, String charset) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] inputContentBytes;
        // A null or empty charset falls back to the platform default; an unknown name throws
        // UnsupportedEncodingException.
        if (charset == null || "".equals(charset)) {
            inputContentBytes = content.getBytes();
        } else {
            inputContentBytes = content.getBytes(charset);
        }

        MessageDigest md5 = getMd5Digest();

        md5.update(inputContentBytes);

        return toHex(md5.digest());
    }

    private static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // String fill exactly 16 bytes
        char buf[] = new char[16 * 2];
        int index = 0;
        // An MD5 digest is always 16 bytes, giving 32 lowercase hex characters.
        for (int i = 0; i < 16; i++) {
            byte a = bytes[i];
            // The byte is sign-extended to int before the shift, so the mask is required: byte -1
            // (0xFF) gives 'f' and 'f'.
            buf[index++] = HEX_DIGITS[(a >>> 4) & 0x0F];
            buf[index++] = HEX_DIGITS[a & 0x0F];
        }

        return new String(buf);
    }

    private static MessageDigest getMd5Digest() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5");
    }
}

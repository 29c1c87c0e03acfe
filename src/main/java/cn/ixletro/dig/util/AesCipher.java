/*
 * Encrypts a string with AES and returns the ciphertext as Base64 text. encrypt is the only public
 * entry and handles null input and failures; aesEncryptToBase64 runs aesEncrypt and hands its
 * bytes to toBase64, which passes them to Base64Encoder.encode.
 */
package cn.ixletro.dig.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String s) {
        // Null input yields an empty string, never ciphertext.
        if (s == null) {
            return "";
        }
        // ret starts as the input, so when any step throws, the stack trace is printed and the
        // unencrypted input is returned.
        String ret = s;
        try {
            ret = aesEncryptToBase64(s, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    private static String toBase64(byte[] data) {
        return Base64Encoder.encode(data);
    }
    
    private static byte[] aesEncrypt(String data, String key)
          throws UnsupportedEncodingException,
          InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, 
          IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES");
        // The key's bytes in the platform default charset become the AES key directly; their count
        // must be 16, 24 or 32, or init throws InvalidKeyException.
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
       cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // Plain "AES" leaves mode and padding to the provider default; the plaintext is encoded as
        // UTF-8.
        byte[] encrypted = cipher.doFinal(data.getBytes("utf-8"));
        return encrypted; 
   }

    private static String aesEncryptToBase64(String data, String key) 
          throws UnsupportedEncodingException, InvalidKeyException, 
         NoSuchAlgorithmException, BadPaddingException, 
         IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted = aesEncrypt(data, key);
        return toBase64(encrypted);  
    }

}

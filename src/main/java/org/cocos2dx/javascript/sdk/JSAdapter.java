/*
 * Hashes a string to its MD5 hex form.
 */
package org.cocos2dx.javascript.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JSAdapter {

    /**
     * The 32 lowercase hex digits of the MD5 of the string's UTF-8 bytes.
     */
    public static String md5Sum(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and treats the byte as unsigned, so 0x0a gives "0a"
                // and -1 gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}

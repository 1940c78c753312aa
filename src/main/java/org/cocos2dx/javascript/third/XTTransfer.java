package org.cocos2dx.javascript.third;

import org.xxtea.XXTEA;

/**
 * XXTEA encryption of text, given back as Base64.
 */
public class XTTransfer {

    public static String encryptToBase64String(String source, String key) {
        return XXTEA.encryptToBase64String(source, key);
    }
}

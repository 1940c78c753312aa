/*
 * Holds one public static log tag string for this SDK package.
 */
package org.cocos2dx.javascript.sdk;

public class LGSDKHodler {

    // 打印TAG
    public static String TAG = "LGSDKHodler";

}

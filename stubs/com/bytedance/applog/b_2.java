package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for ByteDance app log's game report helper (obfuscated name b_2): register and login
 * events, logged under the tag "AppLog".
 */
public class b_2 {

    public static void a(String method, boolean isSuccess) {
        Log.i(a_2.TAG, "register method:" + method + " success:" + isSuccess);
    }

    public static void b(String method, boolean isSuccess) {
        Log.i(a_2.TAG, "login method:" + method + " success:" + isSuccess);
    }
}

package com.bytedance.applog;

import android.util.Log;

/**
 * Stand-in for ByteDance app log's game report helper: register and login
 * events, logged under the tag "AppLog".
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "register method:" + method + " success:" + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.i(AppLog.TAG, "login method:" + method + " success:" + isSuccess);
    }
}

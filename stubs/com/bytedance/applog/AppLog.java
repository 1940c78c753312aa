package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Stand-in for ByteDance app log. The analytics service is not rebuilt: what
 * it is given is logged under the tag "AppLog".
 */
public class AppLog {
    static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config);
    }

    /** Sets custom header info sent with every event. */
    public static void setHeaderInfo(HashMap<String, Object> header) {
        Log.i(TAG, "header " + header);
    }

    /** Sends an event with its parameters, which may be null. */
    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, event + " " + params);
    }
}

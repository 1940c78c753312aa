package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager (obfuscated name e): hands an activity result
 * to the callback registered for its request code.
 */
public class e {
    private final Map<Integer, ResultCallback> callbacks = new HashMap<>();

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public void register(int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns whether a callback took the result. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onResult(resultCode, data);
        return true;
    }

    public static class a_2 {
        public static e a() {
            return new e();
        }
    }
}

package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: hands an activity result
 * to the callback registered for its request code.
 */
public class CallbackManager {
    private final Map<Integer, ResultCallback> callbacks = new HashMap<>();

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    public void register(int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns whether a callback took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
